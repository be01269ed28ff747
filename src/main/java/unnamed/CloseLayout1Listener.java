/*
 * Closes the second group of panels together: closeLayout1, the colour grid and the sticker panel.
 * GONE also frees the layout space they took.
 */
package unnamed;

import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Hides closeLayout1 with the colour grid and the sticker panel. */
public class CloseLayout1Listener implements View.OnClickListener {
    private final EditActivity activity;

    public CloseLayout1Listener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeLayout1.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.stickerLayout.setVisibility(View.GONE);
    }
}
