/*
 * Pairs a drawable with its own Matrix, which StickerView sets and moves. The drawable's bounds
 * stay at its intrinsic size from the origin, and the matrix alone places it on the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A drawable placed on the sticker canvas by its own matrix. */
public class DrawableSticker {
    private final Drawable drawable;
    private final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are set once, at construction, so they follow the intrinsic size the drawable had
        // at that moment.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** The sticker's outline in canvas coordinates. */
    public RectF getBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // Maps the unscaled rectangle through the matrix: a 100x50 sticker scaled by 0.5 and then
        // moved by (10,20) gives (10,20)-(60,45).
        matrix.mapRect(bound);
        return bound;
    }

    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from carrying over into the next sticker's
        // drawing.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
