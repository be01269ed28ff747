/*
 * Redraws the editor background whenever the seek bar moves, passing the bar's progress to
 * EditActivity.applyBlur on defaultBackground.
 */
package unnamed;

import android.widget.SeekBar;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Shows the background blurred by the bar's progress. */
public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final EditActivity activity;

    public BlurSeekListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The blur always starts from defaultBackground rather than the image on show, so blurs
        // don't stack and any filter shown before is replaced. It runs whether or not the user
        // moved the bar.
        activity.backgroundView.setImageBitmap(activity.applyBlur(activity.defaultBackground, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
