/*
 * Shows AppData.capturedBitmap and lets the user share the file at AppData.savedFilePath. The
 * share button wraps that path in a content URI from the app's FileProvider, attaches it as a PNG
 * stream and opens a chooser. Both AppData fields must be set before this screen starts.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import java.io.File;

import unnamed.ActivityBase;
import unnamed.AppData;

/** Shows the saved picture; Share sends the saved file through the app's FileProvider. */
public class ShareActivity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(AppData.capturedBitmap);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/png");
                // The authority is the package name plus a fixed suffix, the same one
                // CameraFallbackUri uses. getUriForFile only works when a FileProvider with this
                // authority covers the file's folder.
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this,
                        getPackageName() + ".my.package.name.provider", new File(AppData.savedFilePath)));
                // Without this read grant, the receiving app could not open the content URI.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
