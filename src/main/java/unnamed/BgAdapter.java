/*
 * Adapter over an array of drawable resource ids, each shown as a padded square thumbnail;
 * EffectAdapter reuses it. getItem returns the resource id and getItemId the position, which
 * HorizontalListView passes on to performItemClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Shows the drawable of each given resource id as a square thumbnail. */
public class BgAdapter extends BaseAdapter {
    private final int[] images;
    private final Context context;

    public BgAdapter(int[] images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already an ImageView. HorizontalListView always
        // passes null, so there a new view is made each time.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 56 density-independent pixels are turned into pixels, e.g. 112 px at density 2.0.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setPadding(4, 4, 4, 4);
        // CENTER_CROP fills the square and trims the image's longer side.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
