/*
 * Starts the app as a launcher would, through Start.launch. It checks that the editor it reaches
 * shows the default image background and every toolbar button, each laid out with a non-zero width
 * and labelled by its first child.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensEditorShowingBackgroundAndToolbar() throws Exception {
        EditActivity editor = (EditActivity) Start.launch();

        // bg1 is a yellow disc on blue: the canvas shows its centre.
        assertEquals(0xFFFAC83C, editor.captureLayout(editor.frameMain).getPixel(editor.frameMain.getWidth() / 2, editor.frameMain.getHeight() / 2));
        // ids and words are parallel arrays. The button with ids[i] must have a first child whose
        // text equals words[i], and words[i] is also the failure message.
        int[] ids = {R.id.gallary, R.id.iv_backg, R.id.iv_color, R.id.iv_blur, R.id.iv_filter, R.id.iv_sticker,
                R.id.iv_shape, R.id.iv_shape2, R.id.iv_abc, R.id.iv_text, R.id.iv_save, R.id.speedDial};
        String[] words = {"Photo", "Background", "Colour", "Blur", "Filter", "Sticker", "Shape", "Frame", "ABC", "Text", "Save", "PIP"};
        for (int i = 0; i < ids.length; i++) {
            LinearLayout button = editor.findViewById(ids[i]);
            assertTrue(words[i], button.isShown() && button.getWidth() > 0);
            assertEquals(words[i], ((TextView) button.getChildAt(0)).getText().toString());
        }
    }
}
