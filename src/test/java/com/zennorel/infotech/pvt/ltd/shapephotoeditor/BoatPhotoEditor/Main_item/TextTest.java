/*
 * Robolectric tests that drive TextActivity through its text entry dialog, its colour, font,
 * texture, shadow, size and opacity controls, and the Done step that hands a cropped text bitmap
 * back to EditActivity as a sticker. Each test builds a fresh activity with openText. Most tests
 * then enter text through withText, because the last test shows that the controls and Done refuse
 * to act until text exists. The helpers click, draw, open and bitmapOf come from AppTest.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.AppData;

public class TextTest extends AppTest {
    private static TextActivity openText(Intent intent) {
        // setup() runs the create, start and resume steps, and visible() attaches the window, so
        // isShown checks and laid-out view sizes hold. A null intent gives a plain launch.
        return Robolectric.buildActivity(TextActivity.class, intent).setup().visible().get();
    }

    /**
     * Types the text and confirms the entry dialog, leaving it in tvText so the styling controls
     * will accept taps.
     */
    private static TextActivity withText(String text) {
        TextActivity activity = openText(null);
        activity.etEnterText.setText(text);
        click(activity.ivDoneForEnterText);
        return activity;
    }

    /**
     * Opens the colour grid through the given control, then clicks the first child of the cell at
     * that position; the cast assumes every grid cell is a ViewGroup.
     */
    private static void tapColour(TextActivity activity, View control, int position) {
        click(control);
        click(((ViewGroup) activity.colorGrid.getChildAt(position)).getChildAt(0));
    }

    /**
     * Counts pixels exactly equal to the ARGB value, so blended edge pixels of another shade are
     * not counted; it makes width times height getPixel calls.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void entryDialogWantsTextThenShowsIt() {
        TextActivity activity = openText(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.ivDoneForEnterText.performClick();
        // Confirming with empty text sets an error on the field and leaves the dialog open.
        assertEquals("Please Add Text First", activity.etEnterText.getError().toString());
        assertTrue(activity.dialogAddText.isShowing());

        activity.etEnterText.setText("Hello");
        activity.ivDoneForEnterText.performClick();
        assertEquals("Hello", activity.tvText.getText().toString());
        assertFalse(activity.dialogAddText.isShowing());
    }

    @Test
    public void colourGridColoursTheTextAndMovesTheCheckMark() {
        TextActivity activity = withText("Hello");
        tapColour(activity, activity.btnColor, 4);
        assertEquals(AppData.colors[4], activity.tvText.getCurrentTextColor());
        // The check mark with id right is hidden on cell 0 and shown on cell 4.
        assertEquals(View.GONE, activity.colorGrid.getChildAt(0).findViewById(R.id.right).getVisibility());
        assertEquals(View.VISIBLE, activity.colorGrid.getChildAt(4).findViewById(R.id.right).getVisibility());
    }

    @Test
    public void fontGridSetsTheTappedTypeface() {
        TextActivity activity = withText("Hello");
        click(activity.btnFont);
        assertTrue(activity.fontGridView.isShown());
        assertEquals(3, activity.fontGridView.getCount());
        // Position 1 with id 1 selects the second font, the same index that fontList.get(1) reads
        // below.
        activity.fontGridView.performItemClick(null, 1, 1);

        // Typefaces are compared by the width they give "Hello" on a copy of the same paint, not
        // by object identity. The width must also differ from the default typeface's width, or the
        // check would prove nothing.
        Paint expected = new Paint(activity.tvText.getPaint());
        expected.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontList.get(1)));
        assertEquals(expected.measureText("Hello"), activity.tvText.getPaint().measureText("Hello"), 0.01);
        expected.setTypeface(Typeface.DEFAULT);
        assertTrue(expected.measureText("Hello") != activity.tvText.getPaint().measureText("Hello"));
    }

    @Test
    public void textureFillsTheTextAndTheFirstEntryRemovesIt() {
        // Wide glyphs give a large filled area for the texture to show through.
        TextActivity activity = withText("WWW");
        click(activity.btnTexture);
        assertEquals(3, activity.hlvTexture.getCount());
        activity.hlvTexture.performItemClick(null, 1, 1);
        assertTrue(activity.tvText.getPaint().getShader() instanceof BitmapShader);
        // t1 is blue dots on yellow.
        assertTrue(count(draw(activity.tvText), 0xFF1E50DC) > 0);

        // Entry 0 clears the shader, so no pixel of the texture colour remains.
        activity.hlvTexture.performItemClick(null, 0, 0);
        assertNull(activity.tvText.getPaint().getShader());
        assertEquals(0, count(draw(activity.tvText), 0xFF1E50DC));
    }

    @Test
    public void shadowPanelTogglesAndSetsColourAndRadius() {
        TextActivity activity = withText("Hello");
        int textColour = activity.tvText.getCurrentTextColor();
        click(activity.btnShadow);
        assertTrue(activity.llShadowCont.isShown());
        // A second tap hides the panel, and a third reopens it so the shadow colour control can be
        // reached.
        click(activity.btnShadow);
        assertFalse(activity.llShadowCont.isShown());
        click(activity.btnShadow);

        tapColour(activity, activity.btnShadowColor, 2);
        activity.sbShadow.setProgress(10);
        // The radius equals the bar progress, 10, with no scaling.
        assertEquals(10, activity.tvText.getShadowRadius(), 0);
        assertEquals(AppData.colors[2], activity.tvText.getShadowColor());
        // Setting the shadow colour must leave the text colour unchanged.
        assertEquals(textColour, activity.tvText.getCurrentTextColor());
    }

    @Test
    public void sizeAndOpacityBarsChangeTheText() {
        TextActivity activity = withText("Hello");
        activity.seekBarSize.setProgress(60);
        activity.seekBarOpacity.setProgress(51);
        // Size progress is read as sp: 60 times scaledDensity gives the expected pixel size.
        assertEquals(60 * activity.getResources().getDisplayMetrics().scaledDensity, activity.tvText.getTextSize(), 0.01);
        // Opacity progress maps over 0 to 255: 51 / 255 = 0.2.
        assertEquals(0.2f, activity.tvText.getAlpha(), 0.001);
    }

    @Test
    public void doneHandsTheTrimmedTextToTheEditorAsASticker() {
        EditActivity editor = open();
        click(editor.textButton);
        Intent request = shadowOf(editor).getNextStartedActivity();
        // The editor's own request intent launches the text screen, so the result can be sent back
        // against that same request.
        TextActivity text = openText(request);
        text.etEnterText.setText("Hi");
        click(text.ivDoneForEnterText);
        click(text.btnDone);
        assertTrue(text.isFinishing());

        Bitmap trimmed = TextActivity.bmTextImage;
        assertTrue(trimmed.getWidth() < text.tvText.getWidth() && trimmed.getHeight() < text.tvText.getHeight());
        int[] columns = new int[trimmed.getHeight()];
        int[] rows = new int[trimmed.getWidth()];
        // Both outer columns must hold a non-transparent pixel, which shows the crop left no empty
        // margin at the left or right.
        for (int edge : new int[]{0, trimmed.getWidth() - 1}) {
            trimmed.getPixels(columns, 0, 1, edge, 0, 1, trimmed.getHeight());
            assertTrue(Arrays.stream(columns).anyMatch(pixel -> pixel != 0));
        }
        // The top and bottom rows are checked the same way.
        for (int edge : new int[]{0, trimmed.getHeight() - 1}) {
            trimmed.getPixels(rows, 0, trimmed.getWidth(), 0, edge, trimmed.getWidth(), 1);
            assertTrue(Arrays.stream(rows).anyMatch(pixel -> pixel != 0));
        }

        // Robolectric does not deliver results by itself. Only the result code is passed on with
        // null data, so the editor must take the image from TextActivity.bmTextImage.
        shadowOf(editor).receiveResult(request, shadowOf(text).getResultCode(), null);
        assertTrue(bitmapOf(EditActivity.stickerView.getCurrentSticker()).sameAs(trimmed));
    }

    @Test
    public void stylingControlsAndDoneWantTextFirst() {
        TextActivity activity = openText(null);
        activity.dialogAddText.dismiss();
        for (View control : new View[]{activity.btnColor, activity.btnFont, activity.btnShadow,
                activity.btnTexture, activity.btnShadowColor, activity.btnDone}) {
            // Resetting before each click keeps an earlier control's toast from satisfying the
            // check.
            ShadowToast.reset();
            click(control);
            assertEquals("Please Add Text First", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.colorGrid.isShown() || activity.fontGridView.isShown()
                || activity.llShadowCont.isShown() || activity.hlvTexture.isShown());

        // Text of spaces alone leaves nothing to crop.
        click(activity.btnText);
        activity.etEnterText.setText(" \n ");
        click(activity.ivDoneForEnterText);
        ShadowToast.reset();
        click(activity.btnDone);
        assertEquals("Please Add Text First", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // RESULT_CANCELED is an activity's result when setResult was never called, so Done set no
        // result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
