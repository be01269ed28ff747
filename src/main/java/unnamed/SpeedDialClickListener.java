package unnamed;

import android.view.View;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** The PIP control: opens the PIP editor for the current sticker. */
public class SpeedDialClickListener implements View.OnClickListener {
    private final EditActivity activity;

    public SpeedDialClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click asks the held editor to open the PIP editor, passing the editor itself as the
        // argument.
        activity.openPipEditor(activity);
    }
}
