/*
 * Adapter over asset font paths. Each row is a TextView showing the same white, centred sample
 * word at size 20, in the font loaded from that path. getItem gives the path and getItemId the
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows a sample word in each font of the given asset paths. */
public class FontListAdapter extends BaseAdapter {
    /**
     * Protected so that subclasses can read the paths and context.
     */
    protected final ArrayList<String> paths;
    protected final Context context;

    public FontListAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already a TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText("Abc");
        textView.setTextSize(20);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // The typeface is loaded from assets again each time a row is shown, so each path must
        // name a font file under the app's assets.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), paths.get(position)));
        return textView;
    }
}
