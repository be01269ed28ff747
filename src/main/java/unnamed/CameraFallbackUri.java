package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where the camera writes when external storage is not mounted: getFilesDir()/temp_photo.jpg,
 * the same file EditActivity then crops, served by the app's FileProvider.
 */
public class CameraFallbackUri {
    public static Uri uri;

    public static void init(Context context) {
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".my.package.name.provider",
                new File(context.getFilesDir(), "temp_photo.jpg"));
    }
}
