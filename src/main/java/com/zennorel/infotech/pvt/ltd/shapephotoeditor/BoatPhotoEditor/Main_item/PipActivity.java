/*
 * Builds a picture-in-picture image from EditActivity.selectedStickerBitmap and returns it through
 * the static bitmap field. onCreate blurs the photo into a new bitmap, draws the sharp photo over
 * its middle half and shows the result. The Done button stores that image, copies AppData.pipType
 * into returnedPipType and finishes with RESULT_OK. selectedStickerBitmap must be set before this
 * screen starts, since onCreate reads its size at once.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import unnamed.ActivityBase;
import unnamed.AppData;
import unnamed.BitmapBlurer;

/**
 * Picture-in-picture of EditActivity.selectedStickerBitmap: the photo blurred at full size with
 * the sharp photo drawn at half size in its centre. Done hands it back through the static bitmap.
 */
public class PipActivity extends ActivityBase {
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);
        Bitmap photo = EditActivity.selectedStickerBitmap;
        BitmapBlurer blurer = new BitmapBlurer(photo);
        // The radius is one twentieth of the width and at least 1: a 400-pixel-wide photo gets
        // radius 20, and a 15-pixel one gets radius 1.
        blurer.setRadius(Math.max(1, photo.getWidth() / 20));
        final Bitmap picture = blurer.blur();
        int width = photo.getWidth();
        int height = photo.getHeight();
        // The rectangle spans the middle half in each direction, so a 400x300 photo is drawn
        // scaled into (100,75)-(300,225). It is drawn onto the blurred copy, which blur() made as
        // a new bitmap, so the source photo is left as it was.
        new Canvas(picture).drawBitmap(photo, null, new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4), null);
        ((ImageView) findViewById(R.id.pip_image)).setImageBitmap(picture);

        findViewById(R.id.pip_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller reads the result from this static field after RESULT_OK.
                bitmap = picture;
                AppData.returnedPipType = AppData.pipType;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
