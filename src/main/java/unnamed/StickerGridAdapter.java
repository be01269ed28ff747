package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The sticker grid: the drawable of each given sticker id. */
public class StickerGridAdapter extends BgAdapter {
    public StickerGridAdapter(Context context, ArrayList<Integer> images) {
        // Unboxes the ids into an int array in list order; a null id throws NullPointerException
        // here.
        super(images.stream().mapToInt(Integer::intValue).toArray(), context);
    }
}
