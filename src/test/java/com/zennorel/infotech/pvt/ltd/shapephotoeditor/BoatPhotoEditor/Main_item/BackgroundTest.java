/*
 * Drives EditActivity's background controls through its real views and checks the results by
 * pixel. It covers a tapped image in the background list, a tapped colour in the colour grid, the
 * blur bar, the filter list, the close controls, and the refusal of blur and filter over a plain
 * colour. The helpers read either the background view's bitmap or the centre pixel of the captured
 * canvas, so each check sees what would be on screen.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;

public class BackgroundTest extends AppTest {
    /**
     * Throws ClassCastException when the background view's drawable is not a BitmapDrawable, so
     * use it only while an image background is shown.
     */
    private static Bitmap shown(EditActivity activity) {
        return ((BitmapDrawable) activity.backgroundView.getDrawable()).getBitmap();
    }

    private static int centre(EditActivity activity) {
        // Integer halves pick the centre pixel of frameMain as captureLayout renders it, rounding
        // down for odd sizes.
        return activity.captureLayout(activity.frameMain).getPixel(activity.frameMain.getWidth() / 2, activity.frameMain.getHeight() / 2);
    }

    /**
     * Opens the colour grid first so that its cells exist. Each click idles the main looper, so
     * the grid is laid out before getChildAt reads it.
     */
    private static void tapColour(EditActivity activity, int position) {
        click(activity.colorButton);
        click(((ViewGroup) activity.colorGrid.getChildAt(position)).getChildAt(0));
    }

    @Test
    public void tappedBackgroundImageIsShownBehindTheStickers() {
        EditActivity activity = open();
        click(activity.backgButton);
        assertTrue(activity.bgList.isShown());
        View second = activity.bgList.getChildAt(1);
        // A down and an up at the same point form a tap rather than a scroll. The point is 5 px
        // inside the second child's left edge and 5 px from the top.
        touch(activity.bgList, MotionEvent.ACTION_DOWN, second.getLeft() + 5, 5);
        touch(activity.bgList, MotionEvent.ACTION_UP, second.getLeft() + 5, 5);

        // Compares the stored default background with bg2, decoded the same way, before checking
        // the screen.
        assertTrue(activity.defaultBackground.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg2)));
        // bg2 is a light diamond on green.
        assertEquals(0xFFF0F0F0, centre(activity));
    }

    @Test
    public void tappedColourFillsTheBackgroundAndTakesTheCheckMark() {
        EditActivity activity = open();
        tapColour(activity, 2);
        assertEquals(AppData.colors[2], centre(activity));
        assertEquals(View.GONE, activity.colorGrid.getChildAt(0).findViewById(R.id.right).getVisibility());
        assertEquals(View.VISIBLE, activity.colorGrid.getChildAt(2).findViewById(R.id.right).getVisibility());
    }

    @Test
    public void blurGrowsWithTheBarAndStartsAtTen() {
        EditActivity activity = open();
        activity.blurButton.performClick();
        assertTrue(activity.blurSeek.isShown());
        // For each bar value, sums the absolute difference of the low byte (blue) between the
        // shown background and the default one. Progress 9 must give 0, and 30 must give more than
        // 0 but less than 80 does.
        long[] change = new long[3];
        int[] progress = {9, 30, 80};
        for (int i = 0; i < 3; i++) {
            activity.blurSeek.setProgress(progress[i]);
            Bitmap blurred = shown(activity);
            for (int x = 0; x < blurred.getWidth(); x++) {
                for (int y = 0; y < blurred.getHeight(); y++) {
                    change[i] += Math.abs((blurred.getPixel(x, y) & 0xFF) - (activity.defaultBackground.getPixel(x, y) & 0xFF));
                }
            }
        }
        assertEquals(0, change[0]);
        assertTrue(0 < change[1] && change[1] < change[2]);
    }

    @Test
    public void eachOfTheEighteenFiltersShowsTheBackgroundItsOwnWay() {
        EditActivity activity = open();
        click(activity.filterButton);
        assertEquals(18, activity.effectList.getChildCount());
        // A drag to the end of the list, then a tap on the last entry.
        touch(activity.effectList, MotionEvent.ACTION_DOWN, 300, 5);
        touch(activity.effectList, MotionEvent.ACTION_MOVE, -900, 5);
        touch(activity.effectList, MotionEvent.ACTION_UP, -900, 5);
        // After the drag, the last entry sits at the right edge, so a tap 5 px inside that edge
        // selects entry 17. Its bitmap is read before the loop below clicks the others.
        touch(activity.effectList, MotionEvent.ACTION_DOWN, activity.effectList.getWidth() - 5, 5);
        touch(activity.effectList, MotionEvent.ACTION_UP, activity.effectList.getWidth() - 5, 5);
        Bitmap[] filtered = new Bitmap[18];
        filtered[17] = shown(activity);

        for (int i = 0; i < 17; i++) {
            // Each entry's result is read right after its own click.
            activity.effectList.performItemClick(activity.effectList.getChildAt(i), i, i);
            filtered[i] = shown(activity);
        }
        // Filter 0 leaves the background as it was. The pairwise loop then compares all 153 pairs
        // (18 × 17 / 2) and names the failing pair in the message.
        assertTrue(filtered[0].sameAs(activity.defaultBackground));
        for (int i = 0; i < 18; i++) {
            for (int j = i + 1; j < 18; j++) {
                assertFalse(i + " and " + j, filtered[i].sameAs(filtered[j]));
            }
        }
    }

    @Test
    public void closeControlsHideTheirPanels() {
        EditActivity activity = open();
        activity.filterButton.performClick();
        // closeLayout serves the filter and background panels, and closeLayout1 serves the sticker
        // and colour panels. Each click must hide the panel opened just before it.
        activity.closeLayout.performClick();
        assertFalse(activity.closeLayout.isShown() || activity.effectLayout.isShown());
        activity.backgButton.performClick();
        activity.closeLayout.performClick();
        assertFalse(activity.bgLayout.isShown());

        activity.stickerButton.performClick();
        activity.closeLayout1.performClick();
        assertFalse(activity.closeLayout1.isShown() || activity.stickerLayout.isShown());
        activity.colorButton.performClick();
        activity.closeLayout1.performClick();
        assertFalse(activity.colorGrid.isShown());
    }

    @Test
    public void blurAndFilterAreRefusedOnAColourBackground() {
        EditActivity activity = open();
        // With a colour background, both controls must show the toast and leave their panel
        // hidden. ShadowToast.reset makes sure the second message comes from the filter tap.
        tapColour(activity, 3);
        activity.blurButton.performClick();
        assertEquals("Set Background First", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.blurLayout.isShown());
        ShadowToast.reset();
        activity.filterButton.performClick();
        assertEquals("Set Background First", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.effectLayout.isShown());
    }
}
