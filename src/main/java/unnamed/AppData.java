package unnamed;

import android.graphics.Bitmap;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State and resource lists shared by the screens. Frame i goes with mask shapeIds[i];
 * letterShapeIds starts with the "none" entry of the letter-style list.
 */
public class AppData {
    public static int[] bgItems = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4};
    public static int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E,
            0xFF8BC34A, 0xFF009688, 0xFF607D8B};
    public static int[] shapeIds = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4};
    public static int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};
    public static int[] letterShapeIds = {R.drawable.none, R.drawable.abc1, R.drawable.abc2, R.drawable.abc3};

    // Each photo sticker with its photo; the two lists stay in step.
    public static List<StickerItem> pipItems = new ArrayList<>();
    public static List<StickerItem> altPipItems = new ArrayList<>();
    public static int pipType;
    public static int returnedPipType;

    public static String savedPath;
    public static String savedFilePath;
    public static Bitmap capturedBitmap;
}
