package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** A touch on the canvas that no sticker took hides the brightness bar. */
public class FrameTouchListener implements View.OnTouchListener {
    public FrameTouchListener(EditActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EditActivity.brightLayout.setVisibility(View.GONE);
        return false;
    }
}
