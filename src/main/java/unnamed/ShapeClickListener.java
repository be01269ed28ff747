package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

import java.util.List;

/**
 * Clips the current photo sticker to the tapped shape, keeping its place and its entry in
 * pipItems. In the letter-style list (type 3) the first entry brings the plain photo back.
 */
public class ShapeClickListener implements View.OnClickListener {
    private final EditActivity.ShapeAdapter adapter;
    private final int position;

    public ShapeClickListener(EditActivity.ShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** The index of the current sticker's entry in items, or -1. */
    static int indexOfCurrent(List<StickerItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSticker().equals(EditActivity.stickerView.getCurrentSticker())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        EditActivity activity = (EditActivity) adapter.context;
        int index = indexOfCurrent(AppData.pipItems);
        if (index < 0) {
            return;
        }
        StickerItem item = EditActivity.setCurrentSticker(activity, AppData.pipItems.get(index));
        Drawable drawable;
        if (adapter.type == 3 && position == 0) {
            drawable = new BitmapDrawable(activity.getResources(), item.getBitmap());
            EditActivity.shapeSelected = 0;
        } else {
            activity.maskBitmap = BitmapFactory.decodeResource(activity.getResources(), adapter.images[position]);
            drawable = EditActivity.applyMaskFor(activity, item.getBitmap());
            EditActivity.shapeSelected = 1;
        }
        EditActivity.stickerView.addSticker(new DrawableSticker(drawable), item.getBitmap(), index);
        activity.pipMode = 10;
    }
}
