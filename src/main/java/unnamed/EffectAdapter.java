package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The filter list's thumbnails: the drawable of each given resource id. */
public class EffectAdapter extends BgAdapter {
    public EffectAdapter(Context context, ArrayList<Integer> images) {
        super(images.stream().mapToInt(Integer::intValue).toArray(), context);
    }
}
