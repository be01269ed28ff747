/*
 * Builds a ColorMatrix from the tapped position, draws defaultBackground through it into a new
 * bitmap and shows that bitmap in backgroundView. Entry 0 shows defaultBackground itself, with no
 * copy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/**
 * Shows the background through the tapped filter: entry 0 unfiltered, 1-6 by saturation, 7-12
 * by hue rotation, 13-17 by brightness scale. defaultBackground itself stays unfiltered.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    public EffectItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bitmap source = activity.defaultBackground;
        if (position == 0) {
            activity.backgroundView.setImageBitmap(source);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (position <= 6) {
            // Entry 1 removes all colour. Entries 2-6 scale saturation from 0.8 to 2.4, so entry 2
            // mutes colour slightly and the others boost it.
            matrix.setSaturation(position == 1 ? 0 : position * 0.4f);
        } else if (position <= 12) {
            // position % 3 picks the axis (0 red, 1 green, 2 blue), and the angle grows by 40
            // degrees per entry: entry 7 turns 40 degrees about green, and entry 12 turns 240
            // degrees about red.
            matrix.setRotate(position % 3, (position - 6) * 40);
        } else {
            float scale = (position - 12) * 0.3f;
            // Entries 13-17 scale red, green and blue by 0.3 to 1.5 and leave alpha as it is:
            // entry 13 darkens to 30%, and entry 17 brightens by half.
            matrix.setScale(scale, scale, scale, 1);
        }
        // Each tap makes a new ARGB bitmap the size of the source, with the source drawn through
        // the filter at (0,0).
        Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        activity.backgroundView.setImageBitmap(filtered);
    }
}
