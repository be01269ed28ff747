/*
 * Turns a tap in the sticker grid into a new sticker on the canvas. The tapped position indexes
 * the activity's sticker id list, that id's drawable becomes a DrawableSticker on EditActivity's
 * static sticker view, and then the panel hides.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Adds the tapped sticker to the canvas and hides the sticker panel. */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    public StickerItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be a valid index into the id list.
        int stickerId = EditActivity.getStickerIds(activity).get(position);
        EditActivity.stickerView.addSticker(new DrawableSticker(activity.getResources().getDrawable(stickerId, null)));
        activity.stickerLayout.setVisibility(View.GONE);
    }
}
