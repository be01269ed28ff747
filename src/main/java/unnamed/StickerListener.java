/*
 * Links the canvas to the editor's brightness control: each time the sticker view reports a
 * selection, the activity shows its brightness bar. The sticker passed in is not used.
 */
package unnamed;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Sticker_item.StickerView;

/** Shows the brightness bar for the sticker a touch selected. */
public class StickerListener implements StickerView.OnStickerListener {
    private final EditActivity activity;

    public StickerListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(DrawableSticker sticker) {
        activity.showBrightnessBar();
    }
}
