package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Brightens or darkens the current sticker; the middle of the bar leaves it unchanged. */
public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    private final EditActivity activity;

    public BrightnessListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float offset = (progress - seekBar.getMax() / 2f) * 255f / seekBar.getMax();
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        // mutate() keeps the filter off other drawables made from the same resource.
        EditActivity.stickerView.getCurrentSticker().getDrawable().mutate().setColorFilter(new ColorMatrixColorFilter(matrix));
        EditActivity.stickerView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
