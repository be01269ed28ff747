/*
 * Handles a tap in the background list: it decodes the resource at the same position in
 * AppData.bgItems, stores it as the editor's defaultBackground and shows it.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item.EditActivity;

/** Makes the tapped background image the editor's background. */
public class BgItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    public BgItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes AppData.bgItems directly, so the list must show those ids in the
        // same order. The blur bar and the filters later start from this defaultBackground.
        activity.defaultBackground = BitmapFactory.decodeResource(activity.getResources(), AppData.bgItems[position]);
        activity.backgroundView.setImageBitmap(activity.defaultBackground);
    }
}
