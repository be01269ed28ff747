/*
 * Routes the tapped choice of the add-photo dialog to the camera, the gallery picker or closing
 * the dialog, by comparing the item's text with fixed labels.
 */
package unnamed;

import android.content.DialogInterface;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** The "Add Photo!" dialog's choices, told apart by the item's text. */
public class ImageSourceListener implements DialogInterface.OnClickListener {
    private final EditActivity activity;
    private final CharSequence[] items;

    public ImageSourceListener(EditActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // equals matches only when the item is a String with exactly this text. If a label in the
        // dialog is renamed, its choice no longer does anything.
        if (items[which].equals("Take Photo")) {
            EditActivity.launchCamera(activity);
        } else if (items[which].equals("Choose from Library")) {
            activity.pickImageFromGallery();
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
