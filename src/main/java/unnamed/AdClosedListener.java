package unnamed;

import android.content.Intent;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.ShareActivity;

/** When the interstitial closes, the share screen opens, as it does when there is no ad. */
public class AdClosedListener extends AdListener {
    private final EditActivity activity;

    public AdClosedListener(EditActivity.SaveImageTask task) {
        this.activity = task.getActivity();
    }

    @Override
    public void onAdClosed() {
        activity.startActivityForResult(new Intent(activity, ShareActivity.class), 1);
    }
}
