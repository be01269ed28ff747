package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import unnamed.ActivityBase;

/**
 * The launcher screen: opens the editor. A bitmap left in Splash.bitmap becomes the editor's
 * first sticker; nothing in this app sets it.
 */
public class Splash extends ActivityBase {
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, EditActivity.class));
        finish();
    }
}
