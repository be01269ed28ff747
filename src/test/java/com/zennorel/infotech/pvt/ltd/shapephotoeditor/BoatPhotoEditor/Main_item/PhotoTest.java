/*
 * Covers getting a photo onto the canvas: from the library, from the camera with external storage
 * mounted and removed, the Cancel entry, and canvas touches once a photo sticker is there. Each
 * photo passes through the crop screen. The result is checked on the current sticker and on
 * AppData's two photo-sticker lists, which must both hold that same sticker.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppData;
import unnamed.DrawableSticker;

public class PhotoTest extends AppTest {
    /** The sticker is the 1:1 centre of a 300x200 photo: its bands are 50, 100 and 50 wide. */
    private static void assertCroppedPhotoSticker() {
        DrawableSticker sticker = EditActivity.stickerView.getCurrentSticker();
        Bitmap shown = bitmapOf(sticker);
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The photo's bands are red for x below 100, green from 100 to 199, and blue from 200. The
        // 200-px square cut from x=50 to 249 therefore has red at 0..49, green at 50..149 and blue
        // at 150..199.
        assertEquals(RED, shown.getPixel(49, 100));
        assertEquals(GREEN, shown.getPixel(50, 100));
        assertEquals(BLUE, shown.getPixel(150, 100));
        // Exactly one entry is expected, because the lists are cleared before each test. The
        // stored bitmap must be the very object the sticker draws.
        assertEquals(1, AppData.pipItems.size());
        assertSame(sticker, AppData.pipItems.get(0).getSticker());
        assertSame(sticker, AppData.altPipItems.get(0).getSticker());
        assertSame(shown, AppData.pipItems.get(0).getBitmap());
    }

    @Test
    public void libraryPhotoIsCroppedOntoTheCanvas() throws Exception {
        EditActivity activity = open();
        pickPhoto(activity, 300, 200);
        assertCroppedPhotoSticker();
    }

    @Test
    public void cameraWritesTheFileTheCropReadsWithAndWithoutExternalStorage() throws Exception {
        for (String state : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            // Clears the cached FileProvider roots and the photo lists, so the pass with storage
            // removed starts as the first pass did.
            startAfresh();
            ShadowEnvironment.setExternalStorageState(state);
            EditActivity activity = open();
            chooseSource(activity, 0);
            Intent camera = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera must be given a URI under the app's FileProvider authority in both
            // storage states.
            assertEquals(activity.getPackageName() + ".my.package.name.provider", output.getAuthority());

            // Acts as the camera: it writes the photo into the given URI and returns RESULT_OK
            // with no data. The editor must therefore find the picture through the URI it chose.
            write(photo(300, 200), activity.getContentResolver().openOutputStream(output));
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            crop(activity);
            assertCroppedPhotoSticker();
        }
    }

    @Test
    public void cancelClosesTheDialogAndChangesNothing() {
        EditActivity activity = open();
        // The helpers use item 0 for the camera and item 1 for the library. Item 2 must close the
        // dialog, start nothing and leave the canvas empty.
        chooseSource(activity, 2);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(EditActivity.stickerView.getCurrentSticker());
    }

    @Test
    public void canvasSelectsDragsAndClearsAndLockedIgnoresTouches() throws Exception {
        EditActivity activity = open();
        pickPhoto(activity, 300, 200);
        DrawableSticker sticker = EditActivity.stickerView.getCurrentSticker();
        RectF before = sticker.getBound();

        // A press at (2,2), off the sticker, deselects it and hides the brightness panel.
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, 2, 2);
        assertNull(EditActivity.stickerView.getCurrentSticker());
        assertEquals(View.GONE, EditActivity.brightLayout.getVisibility());

        // A press at the sticker's centre selects it again. A move of (20,10) must then shift its
        // bound by the same amounts, within 0.01.
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        assertSame(sticker, EditActivity.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, EditActivity.brightLayout.getVisibility());
        touch(activity.frameMain, MotionEvent.ACTION_MOVE, before.centerX() + 20, before.centerY() + 10);
        touch(activity.frameMain, MotionEvent.ACTION_UP, before.centerX() + 20, before.centerY() + 10);
        RectF moved = sticker.getBound();
        assertEquals(before.left + 20, moved.left, 0.01);
        assertEquals(before.top + 10, moved.top, 0.01);
        // The selection border runs along the sticker's edge.
        assertEquals(0xFFFFFFFF, draw(EditActivity.stickerView).getPixel((int) moved.left, (int) moved.centerY()));

        touch(activity.frameMain, MotionEvent.ACTION_DOWN, 2, 2);
        // Reselects the sticker so that the lock is tested while a selection is held. The locked
        // view returns false for the press at (2,2), keeps the sticker current and draws no
        // border, so its left edge shows the red band.
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        EditActivity.stickerView.setLocked(true);
        assertFalse(touch(EditActivity.stickerView, MotionEvent.ACTION_DOWN, 2, 2));
        assertSame(sticker, EditActivity.stickerView.getCurrentSticker());
        assertEquals(RED, draw(EditActivity.stickerView).getPixel((int) moved.left, (int) moved.centerY()));
        // Confirms that (2,2) really lay left of the sticker, so that the earlier presses were off
        // it.
        assertTrue(moved.left > 2);
    }
}
