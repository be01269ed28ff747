/*
 * Fills each list cell with the picture decoded from the asset at that position, in a fixed square
 * cell.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Shows each texture of the given asset paths; the first one stands for "no texture". */
public class TextureListAdapter extends FontListAdapter {
    public TextureListAdapter(ArrayList<String> paths, Context context) {
        super(paths, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell only when it is an ImageView; otherwise a new one is made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are 48 dp square: at density 2.0 that is 96 px, and the cast drops any fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // try-with-resources closes the asset stream. A path that cannot be opened leaves the cell
        // empty instead of failing the list.
        try (InputStream in = context.getAssets().open(paths.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            imageView.setImageBitmap(null);
        }
        return imageView;
    }
}
