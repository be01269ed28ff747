/*
 * Closes the first group of bottom panels at once: the close bar itself, the background list, the
 * blur bar, the filter panel and the shape and frame lists.
 */
package unnamed;

import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Hides closeLayout with the background, blur, filter, shape and frame panels. */
public class CloseClickListener implements View.OnClickListener {
    private final EditActivity activity;

    public CloseClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeLayout.setVisibility(View.GONE);
        activity.bgLayout.setVisibility(View.GONE);
        activity.blurLayout.setVisibility(View.GONE);
        // The filter panel is reached through a static accessor on EditActivity rather than a
        // field. Setting GONE on a panel that is already hidden changes nothing.
        EditActivity.getEffectLayout(activity).setVisibility(View.GONE);
        activity.shapeRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
    }
}
