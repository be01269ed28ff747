/*
 * Tests EditActivity's sticker tools: the sticker grid, the brightness bar, the Shape, Frame and
 * ABC lists that clip the photo sticker, and PIP, which needs a shape or frame first. Each shape,
 * frame, letter or PIP result must replace the photo sticker with a new one at the same bound. It
 * must also become entry 0 of both AppData photo lists, while pipItems keeps the original bitmap.
 * assertReplaced checks these rules and returns the new bitmap for pixel checks.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;
import unnamed.DrawableSticker;

public class StickerToolsTest extends AppTest {
    private static DrawableSticker current() {
        return EditActivity.stickerView.getCurrentSticker();
    }

    private static void tapItem(RecyclerView list, int position) {
        // Taps the small image inside the row, not the row itself. The holder must already be laid
        // out, which the looper idle in click provides; otherwise findViewHolderForAdapterPosition
        // returns null.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivpip_tiny).performClick();
    }

    /** The current sticker replaced the photo sticker in its place and in both lists. */
    private static Bitmap assertReplaced(DrawableSticker before, RectF place) {
        assertNotSame(before, current());
        // RectF.equals compares all four edges, so the new sticker must sit exactly where the old
        // one was.
        assertEquals(place, current().getBound());
        assertSame(current(), AppData.pipItems.get(0).getSticker());
        assertSame(current(), AppData.altPipItems.get(0).getSticker());
        return bitmapOf(current());
    }

    private static EditActivity openWithPhoto() throws Exception {
        EditActivity activity = open();
        pickPhoto(activity, 300, 200);
        return activity;
    }

    /** PIP, then Done on the PIP screen, whose result goes back to the editor. */
    private static Bitmap pip(EditActivity activity) {
        // PIP's result is fed back by hand: the request the editor started runs as a PipActivity,
        // Done is pressed, and its result code and intent go back to the editor. The picture is
        // then read from PipActivity's static field.
        click(activity.speedDialLayout);
        Intent request = shadowOf(activity).getNextStartedActivity();
        PipActivity pip = Robolectric.buildActivity(PipActivity.class, request).setup().get();
        pip.findViewById(R.id.pip_done).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(pip).getResultCode(), shadowOf(pip).getResultIntent());
        return PipActivity.bitmap;
    }

    @Test
    public void tappedStickerIsAddedAndThePanelHides() {
        EditActivity activity = open();
        click(activity.stickerButton);
        assertTrue(activity.stickerLayout.isShown());
        GridView grid = activity.findViewById(R.id.gridStickerList);
        assertEquals(25, grid.getCount());
        // Position 3 must give the stick4 drawable, decoded the same way so that sameAs can
        // compare them.
        grid.performItemClick(grid.getChildAt(3), 3, 3);

        assertTrue(bitmapOf(current()).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.stick4)));
        assertFalse(activity.stickerLayout.isShown());
    }

    @Test
    public void brightnessBarBrightensAndDarkensTheSelectedSticker() throws Exception {
        EditActivity activity = openWithPhoto();
        RectF place = current().getBound();
        // A press at the sticker's centre selects it, which shows the brightness bar.
        touch(activity.frameMain, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY());
        assertTrue(EditActivity.brightSeek.isShown());
        int[] shown = new int[3];
        // Progress 100 leaves the green centre unchanged. At 200, red rises above 100 while green
        // stays at 255. At 0, red drops to 0 and green falls below 155.
        int[] progress = {200, 100, 0};
        for (int i = 0; i < 3; i++) {
            EditActivity.brightSeek.setProgress(progress[i]);
            shown[i] = draw(EditActivity.stickerView).getPixel((int) place.centerX(), (int) place.centerY());
        }
        assertEquals(GREEN, shown[1]);
        assertTrue(Color.red(shown[0]) > 100 && Color.green(shown[0]) == 255);
        assertTrue(Color.red(shown[2]) == 0 && Color.green(shown[2]) < 155);
    }

    @Test
    public void shapeClipsThePhotoStickerInItsPlace() throws Exception {
        EditActivity activity = openWithPhoto();
        DrawableSticker photo = current();
        click(activity.shapeButton);
        assertTrue(activity.shapeRecycler.isShown());
        tapItem(activity.shapeRecycler, 0);

        Bitmap clipped = assertReplaced(photo, photo.getBound());
        // Shape 0 clears the corner at (5,5) to alpha 0, keeps the centre green and leaves
        // shapeSelected non-zero.
        assertEquals(0, Color.alpha(clipped.getPixel(5, 5)));
        assertEquals(GREEN, clipped.getPixel(100, 100));
        assertNotEquals(0, EditActivity.shapeSelected);
    }

    @Test
    public void frameLiesOverThePhotoClippedToItsShape() throws Exception {
        EditActivity activity = openWithPhoto();
        DrawableSticker photo = current();
        click(activity.frameButton);
        assertTrue(activity.frameRecycler.isShown());
        tapItem(activity.frameRecycler, 0);

        // frame1 is a red ring over the circle mask.
        Bitmap framed = assertReplaced(photo, photo.getBound());
        assertEquals(0, Color.alpha(framed.getPixel(5, 5)));
        assertEquals(GREEN, framed.getPixel(100, 100));
        // At (185,100), 85 px right of the centre of the 200-px sticker, the frame's ring colour
        // covers the photo.
        assertEquals(0xFFCC1414, framed.getPixel(185, 100));
    }

    @Test
    public void letterShapesClipAndTheFirstBringsThePlainPhotoBack() throws Exception {
        EditActivity activity = openWithPhoto();
        DrawableSticker photo = current();
        click(activity.abcButton);
        tapItem(activity.shapeRecycler, 1);
        // abc1 is an L: its upright bar keeps the photo, the space right of it is cleared.
        Bitmap letter = assertReplaced(photo, photo.getBound());
        // (40,100) lies in the L's bar and in the red band (x 0..49). (150,100), to the right of
        // the bar, must be fully clear.
        assertEquals(RED, letter.getPixel(40, 100));
        assertEquals(0, Color.alpha(letter.getPixel(150, 100)));

        // Letter 0 puts back the very bitmap held in pipItems and resets shapeSelected to 0.
        tapItem(activity.shapeRecycler, 0);
        assertSame(AppData.pipItems.get(0).getBitmap(), assertReplaced(photo, photo.getBound()));
        assertEquals(0, EditActivity.shapeSelected);
    }

    @Test
    public void pipReplacesTheStickerAfterAShapeAndAfterAFrame() throws Exception {
        EditActivity activity = openWithPhoto();
        DrawableSticker photo = current();
        // Kept so the test can show that PIP leaves pipItems' bitmap untouched.
        Bitmap original = AppData.pipItems.get(0).getBitmap();
        click(activity.shapeButton);
        tapItem(activity.shapeRecycler, 1);
        Bitmap picture = pip(activity);
        // The PIP result type is 100 after a shape and, below, 200 after a frame.
        assertEquals(100, AppData.returnedPipType);
        assertSame(picture, assertReplaced(photo, photo.getBound()));
        // The sharp photo in the centre, blurred at the edges where the bands meet.
        assertEquals(original.getPixel(100, 100), picture.getPixel(100, 100));
        // (40,100) would stay red, but (49,0) is the last red column at the top edge, where
        // blurring mixes it with its neighbours; the centre (100,100) stays sharp.
        assertNotEquals(original.getPixel(49, 0), picture.getPixel(49, 0));
        assertSame(original, AppData.pipItems.get(0).getBitmap());

        // The second round starts from the shaped PIP sticker, yet its place must still equal the
        // photo's first bound.
        DrawableSticker shaped = current();
        click(activity.frameButton);
        tapItem(activity.frameRecycler, 2);
        picture = pip(activity);
        assertEquals(200, AppData.returnedPipType);
        assertSame(picture, assertReplaced(shaped, photo.getBound()));
    }

    @Test
    public void shapesWantAStickerAndPipWantsAShape() throws Exception {
        EditActivity activity = open();
        // Without a sticker, Shape shows a toast and keeps its list hidden. With a photo but no
        // shape chosen, PIP shows its own toast and starts nothing.
        click(activity.shapeButton);
        assertEquals("Select Sticker First", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.shapeRecycler.isShown());

        pickPhoto(activity, 300, 200);
        click(activity.speedDialLayout);
        assertEquals("Select Shape First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
