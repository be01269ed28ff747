/*
 * Tests Save end to end: the PNG it writes, a write that fails, the ad dialog shown before the
 * share screen, and the share screen sending the file. The save helper places and selects a photo
 * sticker, and can swap in a fresh InterstitialAd. It then makes async tasks run at once on the
 * calling thread and clicks Save, so each test can check results as soon as the helper returns.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.AppData;
import unnamed.InterstitialAd;

public class SaveTest extends AppTest {
    /** A photo sticker, selected, then Save with the write done at once. */
    private static EditActivity save(boolean adReady) throws Exception {
        EditActivity activity = open();
        pickPhoto(activity, 300, 200);
        // The press at the sticker's centre selects it, so the save must leave out a border that
        // is really shown. Idling lets the selection's redraw run.
        RectF place = EditActivity.stickerView.getCurrentSticker().getBound();
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY());
        ShadowLooper.idleMainLooper();
        if (!adReady) {
            // With adReady false, the activity's ad is replaced by a newly made InterstitialAd.
            // The later tests expect that ad to lead to no ad dialog.
            activity.interstitialAd = new InterstitialAd(activity);
        }
        // Every AsyncTask body runs synchronously, so the file exists when the click returns. This
        // must be set before the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(activity.saveButton);
        return activity;
    }

    @Test
    public void saveWritesTheCanvasWithoutTheBorderAsPng() throws Exception {
        EditActivity activity = save(true);
        File saved = new File(AppData.savedFilePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Shape Photo Editor"), saved.getParentFile());
        // The name is eight digits, an underscore, six digits and .png, for example
        // 12345678_123456.png.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        // Both path fields must agree, and the media scanner must have been given the file.
        assertEquals(AppData.savedFilePath, AppData.savedPath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(png.sameAs(AppData.capturedBitmap));
        // The saved canvas is the one on screen, without the selection border.
        EditActivity.stickerView.setLocked(true);
        assertTrue(png.sameAs(activity.captureLayout(activity.frameMain)));
        RectF place = EditActivity.stickerView.getCurrentSticker().getBound();
        assertEquals(RED, png.getPixel((int) place.left, (int) place.centerY()));
    }

    @Test
    public void aFailedWriteIsReportedAndOpensNoShareScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shape Photo Editor");
        // mkdirs creates only the storage root. createNewFile returning true proves the blocking
        // file was made fresh.
        folder.getParentFile().mkdirs();
        // A file where the folder should be, so the PNG cannot be written.
        assertTrue(folder.createNewFile());
        EditActivity activity = save(false);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        // After the failure, no share screen starts and no path reaches the media scanner.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // The canvas is unlocked again: a press on empty canvas clears the selection.
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(EditActivity.stickerView.getCurrentSticker());
    }

    @Test
    public void shareScreenOpensAfterTheAdClosesOrAtOnceWithoutAnAd() throws Exception {
        EditActivity activity = save(true);
        ShadowAlertDialog adDialog = shadowOf(activity.adDialog);
        // With the ad ready, the dialog and its animation are up and the share screen waits. After
        // two seconds of looper time, the dialog is gone and ShareActivity has been started.
        assertTrue(activity.adDialog.isShowing());
        assertTrue(adDialog.getView().findViewById(R.id.gifView).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.adDialog.isShowing());
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = save(false);
        // Without a ready ad, no dialog is created at all and ShareActivity starts at once.
        assertNull(activity.adDialog);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheSavedPngThroughTheFileProvider() throws Exception {
        EditActivity editor = save(false);
        // Builds the share screen from the intent the editor started, so it receives what the
        // editor passed.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // The share screen must show the very capturedBitmap object, not a copy decoded from the
        // file.
        assertSame(AppData.capturedBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap());
        click(share.findViewById(R.id.share));

        // The share click starts an intent that carries the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(share.getPackageName() + ".my.package.name.provider", stream.getAuthority());
        // Reads the PNG back through the provider URI and compares it with capturedBitmap.
        // try-with-resources closes the stream.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(AppData.capturedBitmap));
        }
    }
}
