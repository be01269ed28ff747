package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import unnamed.AppData;
import unnamed.DrawableSticker;

/** Base of the tests: a clean start for each, and helpers that drive EditActivity's controls. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Opaque ARGB values, so getPixel results compare exactly.
     */
    static final int RED = 0xFFFF0000;
    static final int GREEN = 0xFF00FF00;
    static final int BLUE = 0xFF0000FF;

    /**
     * Each test has its own data folder, while FileProvider keeps the roots it found first and
     * AppData keeps the photo stickers: both start afresh.
     */
    @Before
    public void startAfresh() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is absent, which fails every
        // test before it runs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // These lists are static, so they outlive each activity and would carry stickers into the
        // next test.
        AppData.pipItems.clear();
        AppData.altPipItems.clear();
    }

    static EditActivity open() {
        // visible() attaches the window, so views are laid out and have sizes for touches and
        // drawing.
        return Robolectric.buildActivity(EditActivity.class).setup().visible().get();
    }

    /** A photo in three upright bands: red, green, blue. */
    static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Width 300 gives red at x 0-99, green at 100-199 and blue at 200-299; integer
                // division puts any remainder in blue.
                photo.setPixel(x, y, x < width / 3 ? RED : x < width * 2 / 3 ? GREEN : BLUE);
            }
        }
        return photo;
    }

    static void write(Bitmap bitmap, OutputStream out) throws IOException {
        // PNG is lossless, so the bands read back exactly; the quality value has no effect on PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closes the stream the caller handed over.
        out.close();
    }

    /** Photo > "Choose from Library" with a picture of the given size, then the crop. */
    static void pickPhoto(EditActivity activity, int width, int height) throws IOException {
        File picked = File.createTempFile("picked", ".png");
        write(photo(width, height), new FileOutputStream(picked));
        // Item 1 is "Choose from Library"; item 0 is the camera and item 2 is Cancel.
        chooseSource(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picked file comes back as the result's data URI, the way a gallery returns it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(activity);
    }

    static void chooseSource(EditActivity activity, int item) {
        activity.galleryButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Runs the crop screen the editor asked for and hands its result back. */
    static void crop(EditActivity activity) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        // The crop screen's code and intent go back unchanged, so a cancelled crop is passed on
        // too.
        shadowOf(activity).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A tap, then the frame that lays out what it showed. */
    static void click(View view) {
        view.performClick();
        // Runs the posted work, so a panel the tap shows is laid out before the next step reads
        // it.
        ShadowLooper.idleMainLooper();
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down and event times and meta state are all 0.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static Bitmap bitmapOf(DrawableSticker sticker) {
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
