/*
 * Handles a tap on a frame tile. It finds the current sticker in AppData.altPipItems, makes that
 * entry current, and loads the mask from AppData.shapeIds and the frame image from the adapter at
 * the same position. It then replaces the sticker with one built by EditActivity.applyOverlayFor,
 * sets shapeSelected to 1 and pipMode to 20.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/**
 * Puts the tapped frame over the current photo sticker and clips both to the frame's mask,
 * keeping the sticker's place and its entry in altPipItems.
 */
public class FrameClickListener implements View.OnClickListener {
    private final EditActivity.FrameAdapter adapter;
    private final int position;

    public FrameClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view's context must be the EditActivity itself, or the cast fails.
        EditActivity activity = (EditActivity) view.getContext();
        int index = ShapeClickListener.indexOfCurrent(AppData.altPipItems);
        // With no current sticker, or one not found in altPipItems, nothing changes.
        if (index < 0) {
            return;
        }
        StickerItem item = EditActivity.setCurrentSticker(activity, AppData.altPipItems.get(index));
        // The mask and the frame share one position, so AppData.shapeIds and the adapter's images
        // must line up index by index.
        activity.maskBitmap = BitmapFactory.decodeResource(activity.getResources(), AppData.shapeIds[position]);
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), adapter.images[position]);
        DrawableSticker sticker = new DrawableSticker(EditActivity.applyOverlayFor(activity, item.getBitmap()));
        // Replacing at index keeps the sticker's matrix and its slot in both pip lists.
        EditActivity.stickerView.addSticker(sticker, item.getBitmap(), index);
        EditActivity.shapeSelected = 1;
        activity.pipMode = 20;
    }
}
