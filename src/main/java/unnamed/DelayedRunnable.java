package unnamed;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** After a save: dismisses the ad dialog and shows the interstitial. */
public class DelayedRunnable implements Runnable {
    private final EditActivity activity;

    public DelayedRunnable(EditActivity.SaveImageTask task) {
        this.activity = task.getActivity();
    }

    @Override
    public void run() {
        activity.adDialog.dismiss();
        activity.interstitialAd.show();
    }
}
