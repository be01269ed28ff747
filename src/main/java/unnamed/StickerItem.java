package unnamed;

import android.graphics.Bitmap;

/** A photo sticker on the canvas together with the photo it was made from. */
public class StickerItem {
    private final DrawableSticker sticker;
    private final Bitmap bitmap;

    /**
     * Both references are stored as given, so getBitmap returns the very bitmap object passed in.
     */
    public StickerItem(DrawableSticker sticker, Bitmap bitmap) {
        this.sticker = sticker;
        this.bitmap = bitmap;
    }

    public DrawableSticker getSticker() {
        return sticker;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
