/*
 * Runs a collage editor: a background ImageView sits under a StickerView inside frameMain, and
 * toolbar buttons open panels for backgrounds, colours, blur, filters, shapes, frames, stickers
 * and text. Photos from the camera or gallery go through tempPhotoFile and a square crop, then
 * come back to onActivityResult and are added as stickers. Shape and frame masks are painted onto
 * the current sticker by applyMask and applyOverlay, which the listener classes reach through the
 * static accessors. Saving locks the sticker view, renders frameMain to a bitmap and writes it as
 * a PNG on a background task, then opens the share screen or an ad. stickerView and the brightness
 * views are static and are assigned only in initViews, so any code that reads them needs onCreate
 * to have run first.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Sticker_item.StickerView;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.View.HorizontalListView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import unnamed.ActivityBase;
import unnamed.AdClosedListener;
import unnamed.AdRequest;
import unnamed.AppData;
import unnamed.BgAdapter;
import unnamed.BgItemClickListener;
import unnamed.BitmapBlurer;
import unnamed.BlurSeekListener;
import unnamed.BrightnessListener;
import unnamed.CameraFallbackUri;
import unnamed.CloseClickListener;
import unnamed.CloseLayout1Listener;
import unnamed.DelayedRunnable;
import unnamed.DrawableSticker;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.FrameClickListener;
import unnamed.FrameTouchListener;
import unnamed.ImageSourceListener;
import unnamed.InterstitialAd;
import unnamed.MediaScanListener;
import unnamed.ShapeClickListener;
import unnamed.SpeedDialClickListener;
import unnamed.StickerGridAdapter;
import unnamed.StickerItem;
import unnamed.StickerItemClickListener;
import unnamed.StickerListener;

/**
 * The activity is its own click listener. initViews registers it on every toolbar button, and
 * onClick then switches on the view id.
 */
@SuppressLint("WrongConstant")
public class EditActivity extends ActivityBase implements View.OnClickListener {
    /**
     * The container that saveImage renders to a bitmap. initViews also gives it a
     * FrameTouchListener.
     */
    public FrameLayout frameMain;
    /**
     * Background layer under the stickers. It starts with the bg1 bitmap. A colour click clears
     * its bitmap and paints a solid colour, after which isBackgroundEmpty reports it as empty.
     */
    public ImageView backgroundView;

    public LinearLayout galleryButton;
    public LinearLayout backgButton;
    public LinearLayout blurButton;
    public LinearLayout filterButton;
    public LinearLayout shapeButton;
    public LinearLayout stickerButton;
    public LinearLayout saveButton;
    public LinearLayout textButton;
    public LinearLayout colorButton;
    public LinearLayout frameButton;
    public LinearLayout abcButton;
    public LinearLayout closeLayout;
    public LinearLayout closeLayout1;
    public LinearLayout speedDialLayout;
    public HorizontalListView effectList;
    public LinearLayout effectLayout;

    public EffectAdapter effectAdapter;
    /**
     * Filled by setupEffectList with 18 entries. Each entry is the launcher icon id.
     */
    public ArrayList<Integer> effectIcons = new ArrayList<>();

    public Bitmap defaultBackground;
    public static final List<StickerItem> stickerItems = new ArrayList<>();
    public StickerGridAdapter stickerGridAdapter;
    public StickerItem currentSticker;
    /**
     * Static, so the save task and the listener classes can reach it without an activity
     * reference. It points at the view from the most recently run initViews.
     */
    public static StickerView stickerView;

    public static int mode = 0;

    /**
     * Content URI from FileProvider for tempPhotoFile. It is set only when external storage is
     * mounted.
     */
    public Uri cameraUri;

    public HorizontalListView bgList;
    public BgAdapter bgAdapter;

    public GridView colorGrid;
    public ColorAdapter colorAdapter;
    /**
     * Position in AppData.colors whose cell shows the check mark. It starts at 0, so the first
     * colour is marked before any click.
     */
    public int selectedColor;

    public LinearLayout stickerLayout;

    public LinearLayout bgLayout;
    public Animation enterAnim;
    public Animation slideOutAnim;
    public Animation popupExitAnim;

    public static SeekBar brightSeek;
    public static LinearLayout brightLayout;

    public RecyclerView shapeRecycler;
    public RecyclerView frameRecycler;
    public int abcClicked;

    public ShapeAdapter shapeListAdapter;

    public FrameAdapter frameAdapter;
    public Drawable stickerDrawable;
    public static Bitmap selectedStickerBitmap;
    /**
     * Painted over the scaled photo in applyOverlay. It must be set before that method runs.
     */
    public Bitmap overlayBitmap;
    /**
     * Alpha mask used by applyMask and applyOverlay. Each call replaces it with a copy scaled to
     * the current sticker, so the next call scales from that copy and not from the first mask. It
     * must be non-null before either method runs.
     */
    public Bitmap maskBitmap;
    /**
     * openPipEditor compares this with 10 to choose AppData.pipItems. Any other value chooses
     * AppData.altPipItems.
     */
    public int pipMode = 0;
    public static int savedIndex;

    /**
     * openPipEditor refuses to start the PiP screen while this is 0. The gallery button and each
     * new crop result reset it to 0.
     */
    public static int shapeSelected;
    /**
     * Position of the current sticker in pipItems or altPipItems. It is set to -1 before each
     * search and stays -1 when no entry matches.
     */
    public int selectedIndex = -1;
    public LinearLayout blurLayout;
    public SeekBar blurSeek;
    public Uri imageUri;
    public AlertDialog adDialog;
    public String imagePath;
    /**
     * Chosen in onCreate. Gallery picks are copied here, the camera writes here through the
     * provider URI, and startCropImage always crops from this file.
     */
    public File tempPhotoFile;

    /**
     * The request codes must differ from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. onActivityResult checks that code after the
     * switch, so a clash would send one reply down two paths.
     */
    private static final int CAMERA_REQUEST = 0x0003;
    private static final int GALLERY_REQUEST = 0x0001;
    private static final int TEXT_REQUEST = 105;
    private static final int PIP_REQUEST = 204;

    public InterstitialAd interstitialAd;
    /**
     * Drawable ids for the sticker grid, filled by loadStickerResources before setupStickerGrid
     * hands the list to its adapter.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();

    // Accessors used by the listener classes.
    public static LinearLayout getEffectLayout(EditActivity activity) {
        return activity.effectLayout;
    }

    /**
     * Lets listener classes start the camera flow, whose reply comes back as CAMERA_REQUEST.
     */
    public static void launchCamera(EditActivity activity) {
        activity.captureImage();
    }

    public static EffectAdapter getEffectAdapter(EditActivity activity) {
        return activity.effectAdapter;
    }

    public static ArrayList<Integer> getStickerIds(EditActivity activity) {
        return activity.stickerIds;
    }

    /**
     * Returns its argument, so a caller can store the sticker and use it in one expression.
     */
    public static StickerItem setCurrentSticker(EditActivity activity, StickerItem sticker) {
        activity.currentSticker = sticker;
        return sticker;
    }

    /**
     * Static bridges for the listener classes. Both need maskBitmap set and a current sticker on
     * stickerView.
     */
    public static Drawable applyMaskFor(EditActivity activity, Bitmap bitmap) {
        return activity.applyMask(bitmap);
    }

    public static Drawable applyOverlayFor(EditActivity activity, Bitmap bitmap) {
        return activity.applyOverlay(bitmap);
    }

    /**
     * ImageSourceListener gets the same items array, so it can map the clicked index back to its
     * label.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, new ImageSourceListener(this, items));
        dialogBuilder.show();
    }

    /**
     * The camera writes its photo straight to the URI in EXTRA_OUTPUT, so nothing is read from the
     * reply. The CAMERA_REQUEST case only starts the crop.
     */
    public final void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri tempPhotoUri;
            // With mounted storage, the output URI is a provider URI for tempPhotoFile. Otherwise
            // the shared CameraFallbackUri.uri is used. imageUri records whichever was chosen.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The authority string must match a provider declared by the app, or getUriForFile
                // throws.
                cameraUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".my.package.name.provider",
                        tempPhotoFile);
                tempPhotoUri = cameraUri;

            } else {
                tempPhotoUri = CameraFallbackUri.uri;
            }

            imageUri = tempPhotoUri;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
            cameraIntent.putExtra("return-data", true);
            // The catch below handles the case where no installed app handles
            // ACTION_IMAGE_CAPTURE, and shows a toast.
            startActivityForResult(cameraIntent, CAMERA_REQUEST);

        } catch (ActivityNotFoundException error) {
            Toast.makeText(this, "No Camera App Found", Toast.LENGTH_SHORT).show();
        }
    }

    public void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GALLERY_REQUEST);
    }

    /**
     * Whatever the source, the crop always starts from tempPhotoFile, and imageUri is overwritten
     * with that file URI. The 1:1 ratio makes the result square. The result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled after the switch in onActivityResult.
     */
    public final void startCropImage() {
        Log.e("hello", "startCropImage");
        imageUri = Uri.fromFile(new File(tempPhotoFile.getAbsolutePath()));
        Log.e("hello", String.valueOf(imageUri));

        CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
        builder.setAspectRatio(1, 1);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    /**
     * Appends 25 ids in order, so grid position 0 is stick1 and position 24 is stick25. The method
     * only appends, so a second call would list every sticker twice.
     */
    public final void loadStickerResources() {
        stickerIds.add(R.drawable.stick1);
        stickerIds.add(R.drawable.stick2);
        stickerIds.add(R.drawable.stick3);
        stickerIds.add(R.drawable.stick4);
        stickerIds.add(R.drawable.stick5);
        stickerIds.add(R.drawable.stick6);
        stickerIds.add(R.drawable.stick7);
        stickerIds.add(R.drawable.stick8);
        stickerIds.add(R.drawable.stick9);
        stickerIds.add(R.drawable.stick10);
        stickerIds.add(R.drawable.stick11);
        stickerIds.add(R.drawable.stick12);
        stickerIds.add(R.drawable.stick13);
        stickerIds.add(R.drawable.stick14);
        stickerIds.add(R.drawable.stick15);
        stickerIds.add(R.drawable.stick16);
        stickerIds.add(R.drawable.stick17);
        stickerIds.add(R.drawable.stick18);
        stickerIds.add(R.drawable.stick19);
        stickerIds.add(R.drawable.stick20);
        stickerIds.add(R.drawable.stick21);
        stickerIds.add(R.drawable.stick22);
        stickerIds.add(R.drawable.stick23);
        stickerIds.add(R.drawable.stick24);
        stickerIds.add(R.drawable.stick25);
    }

    /**
     * Every row shows the same launcher icon. EffectItemClickListener tells rows apart only by
     * position, 0 to 17. Each call appends another 18 entries.
     */
    public final void setupEffectList() {
        for (int i = 0; i < 18; i++) {
            this.effectIcons.add(R.mipmap.ic_launcher);
        }

        this.effectAdapter = new EffectAdapter(this, this.effectIcons);
        this.effectList.setAdapter(this.effectAdapter);
        this.effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    /**
     * The adapter reads the shared AppData.bgItems list, and BgItemClickListener handles the
     * picks.
     */
    public void setupBgList() {
        this.bgAdapter = new BgAdapter(AppData.bgItems, this);
        this.bgList.setAdapter(this.bgAdapter);
        this.bgList.setOnItemClickListener(new BgItemClickListener(this));
    }

    /**
     * With no current sticker, only the toast appears and the bar keeps its state. Otherwise the
     * bar always ends up VISIBLE, whether or not it was showing before.
     */
    public void showBrightnessBar() {
        if (stickerView.getCurrentSticker() == null) {
            Toast.makeText(getApplicationContext(), "Please Add Sticker..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (brightLayout.getVisibility() == View.VISIBLE) {
            brightLayout.setVisibility(View.GONE);
        }
        brightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be cancelled by the user. It is stored in adDialog so other code can
     * dismiss it later.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        GifView gifView = (GifView) dialogView.findViewById(R.id.gifView);

        gifView.setImageResource(R.mipmap.ad);

        this.adDialog = builder.create();
        // The transparent window background leaves only the inflated layout with its GIF visible.
        this.adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adDialog.setCancelable(false);
        this.adDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // The ad starts loading here so it has time to finish before the first save checks
        // isLoaded.
        initAds();

        // The temp photo goes on external storage when it is mounted, and into app-private storage
        // otherwise. It is chosen before initViews, so tempPhotoFile is never null once any click
        // arrives.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }


        initViews();
    }

    /**
     * Must run after loadStickerResources, because the adapter receives stickerIds as it is at
     * this moment. initViews calls them in that order.
     */
    public void setupStickerGrid() {
        this.stickerGridAdapter = new StickerGridAdapter(getApplicationContext(), this.stickerIds);
        GridView gridView = (GridView) findViewById(R.id.gridStickerList);

        gridView.setAdapter(this.stickerGridAdapter);
        gridView.setOnItemClickListener(new StickerItemClickListener(this));
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // The switch runs only for RESULT_OK. The crop check after it runs for every result code,
        // so the crop screen's error code still reaches its toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST:
                    try {
                        Log.e("hello", "try");
                        // This content URI is replaced by startCropImage with the file URI of
                        // tempPhotoFile.
                        this.imageUri = imageReturnedIntent.getData();
                        // copyStream does not close either stream, so both are closed here
                        // after the copy, or when it fails.
                        try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }
                        // The crop starts only after the copy has finished. Any failure in opening
                        // or copying is only logged, and no crop starts.
                        startCropImage();

                    } catch (Exception e) {
                        Log.e("hello", "catch");
                    }
                    break;

                case CAMERA_REQUEST:
                    // The camera has already written the photo to the EXTRA_OUTPUT URI, so the
                    // crop can start at once.
                    startCropImage();
                    break;


                case TEXT_REQUEST:
                    // The text screen hands back its rendering through the static
                    // TextActivity.bmTextImage. When it is null, nothing is added.
                    if (TextActivity.bmTextImage != null) {
                        BitmapDrawable d = new BitmapDrawable(getResources(), TextActivity.bmTextImage);
                        stickerView.addSticker(new DrawableSticker(d));
                    }
                    break;

                case PIP_REQUEST:
                    // The PiP screen reports in AppData.returnedPipType which list it worked on:
                    // 100 for pipItems and 200 for altPipItems. These match the pipType values set
                    // in openPipEditor.
                    if (AppData.returnedPipType == 100) {
                        selectedIndex = -1;
                        for (int i = 0; i < AppData.pipItems.size(); i++) {
                            if (AppData.pipItems.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                                Log.e("same", "sticker:::" + i);
                                selectedIndex = i;
                                break;
                            }
                        }


                        // The new sticker shows the edited PipActivity.bitmap. The list entry's
                        // own bitmap and its index go to addSticker alongside it.
                        stickerDrawable = new BitmapDrawable(PipActivity.bitmap);
                        stickerView.addSticker(new DrawableSticker(this.stickerDrawable), AppData.pipItems.get(selectedIndex).getBitmap(), selectedIndex);

                    } else if (AppData.returnedPipType == 200) {
                        selectedIndex = -1;
                        for (int i = 0; i < AppData.altPipItems.size(); i++) {
                            if (AppData.altPipItems.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                                Log.e("same33333", "sticker3333:::" + i);
                                selectedIndex = i;
                                break;
                            }
                        }

                        stickerDrawable = new BitmapDrawable(PipActivity.bitmap);
                        stickerView.addSticker(new DrawableSticker(this.stickerDrawable), AppData.altPipItems.get(selectedIndex).getBitmap(), selectedIndex);
                        // Returning here skips the crop check. Breaking would skip it as well,
                        // because requestCode is PIP_REQUEST.
                        return;
                    }
                    break;

            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(imageReturnedIntent);
            if (resultCode == RESULT_OK) {

                // getRealPath turns the crop URI into a file path for BitmapFactory.decodeFile.
                String realPath = getRealPath(result.getUri());
                Bitmap selectedBitmap = BitmapFactory.decodeFile(realPath);

                BitmapDrawable drawable = new BitmapDrawable(selectedBitmap);
                // A freshly cropped photo starts with no shape, so openPipEditor needs a new shape
                // choice before it opens.
                shapeSelected = 0;
                stickerView.addSticker(new DrawableSticker(drawable), selectedBitmap);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Crop Failed: " + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scales the photo and the overlay to the current sticker's size, draws the overlay over the
     * photo, then cuts the result to the mask. For example, a 300x200 sticker with a 600x400 photo
     * calls scaleBitmap(photo, 200, 300). Both factors are 0.5, so the photo becomes 300x200 and
     * lines up with the 300x200 mask and result.
     */
    public final Drawable applyOverlay(Bitmap photo) {
        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), true);
        Bitmap scaled = scaleBitmap(photo, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());

        Bitmap scaledOverlay = scaleBitmap(overlayBitmap, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());

        Bitmap result = Bitmap.createBitmap(stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCanvas.drawBitmap(scaled, 0, 0, null);
        mCanvas.drawBitmap(scaledOverlay, 0, 0, null);
        // DST_IN keeps what is already drawn only where the mask has alpha, scaled by that alpha.
        // Transparent mask pixels clear the photo, and the result takes the mask's outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
        // The paint is local, so clearing the xfermode only matters if more drawing follows with
        // it.
        paint.setXfermode(null);
        BitmapDrawable resultDrawable = null;
        try {
            resultDrawable = new BitmapDrawable(getResources(), result);
        } catch (OutOfMemoryError error) {
            Bitmap resultBmp = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
            resultDrawable = new BitmapDrawable(getResources(), resultBmp);
        }
        return resultDrawable;
    }

    /**
     * Same steps as applyOverlay but with no overlay layer. The picked bitmap is scaled to the
     * sticker's size and cut to the scaled mask.
     */
    public final Drawable applyMask(Bitmap selectedBitmap) {
        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), true);
        Bitmap scaled = scaleBitmap(selectedBitmap, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());

        Bitmap result = Bitmap.createBitmap(stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCanvas.drawBitmap(scaled, 0, 0, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);
        BitmapDrawable resultDrawable = null;
        try {
            resultDrawable = new BitmapDrawable(getResources(), result);
        } catch (OutOfMemoryError error) {
            Bitmap resultBmp = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
            resultDrawable = new BitmapDrawable(getResources(), resultBmp);
        }
        return resultDrawable;
    }


    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. For a 2500-byte source, read
     * typically returns 1024, 1024 and 452, then -1. Only the bytes read in each pass are written.
     * An empty source returns on the first read.
     */
    public static void copyStream(InputStream src, OutputStream dst) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = src.read(buffer);
            if (read == -1) {
                return;
            }
            dst.write(buffer, 0, read);
        }
    }

    /**
     * The arguments are height then width. Each factor is target over source: an 800x600 photo
     * with newHeight 300 and newWidth 400 gets factors 0.5 and 0.5, giving 400x300. Filtering is
     * off, so pixels are picked rather than smoothed.
     */
    public Bitmap scaleBitmap(Bitmap photo, int newHeight, int newWidth) {
        int width = photo.getWidth();
        int height = photo.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(photo, 0, 0, width, height, matrix, false);
    }

    public Bitmap applyBlur(Bitmap sketch, int radius) {
        BitmapBlurer blurer = new BitmapBlurer(sketch);
        // Integer division: 25 gives a radius of 2, and any value below 10 gives 0.
        blurer.setRadius(radius / 10);
        return blurer.blur();
    }

    /**
     * Shows a progress dialog on the UI thread, writes the PNG on a background thread, then
     * unlocks the sticker view and moves on to the ad or the share screen. The bitmap is fixed
     * when the task is built.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public EditActivity getActivity() {
            return EditActivity.this;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(File... files) {
            File pictureFileDir = Environment.getExternalStorageDirectory();
            // Saves into a folder named after app_name at the root of external storage. mkdirs
            // does nothing when the folder already exists.
            File dir = new File(pictureFileDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
            dir.mkdirs();
            // The name has one-second precision. A second save in the same second uses the same
            // name, and FileOutputStream overwrites the earlier file.
            String photoFile = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File destinationFile = new File(dir, photoFile);

            // Both fields get the same absolute path, built two ways. They are set before the
            // write, so they hold the path even when the write fails.
            AppData.savedPath = pictureFileDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + photoFile;
            AppData.savedFilePath = destinationFile.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(destinationFile);
                // PNG is lossless, so Android ignores the quality value of 100.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // compress returns false when it could not encode. That is reported as null, the
                // same as an exception.
                if (!written) {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return destinationFile;
        }

        @Override
        public void onPostExecute(File savedFile) {
            this.progressDialog.dismiss();
            // The view was locked in saveImage before capture. It is unlocked here whether or not
            // the write succeeded.
            EditActivity.stickerView.setLocked(false);
            // A null file is a failed write: nothing is scanned or shared.
            if (savedFile == null) {
                Toast.makeText(EditActivity.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning adds the new file to the media store. MediaScanListener gets the callback.
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{savedFile.toString()}, null, new MediaScanListener(this));
            // If the ad is loaded, the ad dialog appears and DelayedRunnable is posted to run 2000
            // ms later. Otherwise the share screen opens at once.
            if (EditActivity.this.interstitialAd.isLoaded()) {
                EditActivity.this.showAdDialog();
                new Handler().postDelayed(new DelayedRunnable(this), 2000);
            } else {
                EditActivity.this.startActivityForResult(new Intent(EditActivity.this, ShareActivity.class), 1);
            }
            // The listener is set on every successful save, after either branch has run.
            EditActivity.this.interstitialAd.setAdListener(new AdClosedListener(this));

        }
    }

    /**
     * Lists AppData.colors as tappable swatches. A check mark appears on the selectedColor
     * position. Each cell is inflated fresh, because convertView is not reused.
     */
    public class ColorAdapter extends BaseAdapter {
        public ImageView checkMark;
        public Context context;

        public ColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return AppData.colors.length;
        }

        @Override
        public Object getItem(int position) {
            return AppData.colors[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.single_color_item, null);
            ImageView colorBox = (ImageView) itemView.findViewById(R.id.img_color_box);
            colorBox.setBackgroundColor(AppData.colors[position]);
            // The tag holds the position, so the click listener can read back which colour was
            // tapped.
            colorBox.setTag(Integer.valueOf(position));
            colorBox.setOnClickListener(new ColorClickListener());
            checkMark = (ImageView) itemView.findViewById(R.id.right);
            if (EditActivity.this.selectedColor == position) {
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.GONE);
            }
            return itemView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ColorClickListener implements View.OnClickListener {
            public ColorClickListener() {
            }

            @Override
            public void onClick(View view) {
                // Clearing the image bitmap lets the background colour show through.
                // notifyDataSetChanged rebinds the cells so the check mark moves to the new
                // position.
                int position = Integer.parseInt(view.getTag().toString());
                EditActivity.this.backgroundView.setImageBitmap(null);
                EditActivity.this.backgroundView.setBackgroundColor(AppData.colors[position]);
                EditActivity.this.selectedColor = position;
                ColorAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Item count comes from AppData.shapeIds, but images are read from the images array passed in.
     * That array needs at least as many entries as shapeIds. The context and type arguments are
     * not kept.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
        public Drawable drawable;
        public int selectedPosition = -1;
        public int[] images;

        public FrameAdapter(Context context, int[] images, int type) {
            this.images = images;
        }

        @Override
        public int getItemCount() {
            int[] shapeIds = AppData.shapeIds;
            return shapeIds != null ? shapeIds.length : 0;
        }

        @Override
        public void onBindViewHolder(FrameHolder holder, int position) {
            holder.image.setImageResource(images[position]);
            // FrameClickListener gets the adapter and the bound position, so it can reach
            // selectedPosition and the images array.
            holder.image.setOnClickListener(new FrameClickListener(this, position));
        }

        @Override
        public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sub_sticker_imge_raw, parent, false);
            return new FrameHolder(itemView);
        }

        public class FrameHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public LinearLayout border;

            public FrameHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.ivpip_tiny);
                border = (LinearLayout) view.findViewById(R.id.ll_border);
            }
        }
    }

    /**
     * Shared by the shape button with type 2 and the letter button with type 3. Only type 3
     * changes how cells are drawn. As in FrameAdapter, the count comes from AppData.shapeIds while
     * images come from the array passed in.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
        public Drawable drawable;
        public int selectedPosition = -1;
        public int[] images;
        public int type;
        public Context context;

        public ShapeAdapter(Context context, int[] images, int type) {
            this.images = images;
            this.type = type;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            int[] shapeIds = AppData.shapeIds;
            return shapeIds != null ? shapeIds.length : 0;
        }

        @Override
        public void onBindViewHolder(ShapeHolder holder, int position) {
            holder.image.setImageResource(images[position]);
            if (type == 3) {
                // The first entry of the text-style list means "none" and is left untinted.
                if (position == 0) {
                    Log.e("pos", String.valueOf(position));
                    holder.image.setImageResource(R.drawable.none);
                    holder.image.setColorFilter(null);
                } else {
                    // Every position after 0 ends with the colorAccent tint. SRC_IN keeps the
                    // image's alpha and replaces its colours.
                    for (int i = 1; i <= images.length; i++) {
                        Log.e("pos", String.valueOf(i));
                        holder.image.setColorFilter(ContextCompat.getColor(this.context, R.color.colorAccent),
                                PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            // ShapeClickListener gets the adapter and the position for the tapped cell.
            holder.image.setOnClickListener(new ShapeClickListener(this, position));
        }

        @Override
        public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sub_sticker_imge_raw, parent, false);
            return new ShapeHolder(itemView);
        }

        public class ShapeHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public LinearLayout border;

            public ShapeHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.ivpip_tiny);
                border = (LinearLayout) view.findViewById(R.id.ll_border);
            }
        }
    }

    /**
     * Renders the layout at its current size. Bitmap.createBitmap throws if width or height is 0,
     * as before the first layout pass.
     */
    public final Bitmap captureLayout(FrameLayout frameLayout) {
        Bitmap returnedBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        frameLayout.draw(canvas);

        return returnedBitmap;
    }

    /**
     * The sticker view is locked before capture and stays locked until the task's onPostExecute.
     * The captured bitmap is also kept in AppData.capturedBitmap.
     */
    public final void saveImage() {
        stickerView.setLocked(true);

        AppData.capturedBitmap = captureLayout(this.frameMain);

        new SaveImageTask(AppData.capturedBitmap).execute();
    }

    /**
     * Counts as empty when the drawable is not a BitmapDrawable or holds no bitmap, as after a
     * colour swatch click. The blur and filter buttons use it to refuse.
     */
    public static boolean isBackgroundEmpty(ImageView imgView) {
        Drawable bgDrawable = imgView.getDrawable();
        BitmapDrawable bitmapDrawable;
        if (bgDrawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) bgDrawable;
        } else {
            bitmapDrawable = null;
        }
        if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null)
            return true;
        else
            return false;
    }


    @Override
    public void onClick(View view) {
        // Each toolbar button first hides the panels it does not own, then shows its own.
        // closeLayout pairs with the background, blur, filter, shape and frame panels, while
        // closeLayout1 pairs with the colour grid and the sticker panel.
        switch (view.getId()) {
            // Opens the background list with the enter animation. No precondition is checked.
            case R.id.iv_backg:
                this.frameRecycler.setVisibility(View.GONE);
                this.closeLayout.setVisibility(View.VISIBLE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);

                this.bgLayout.setAnimation(this.enterAnim);
                this.bgLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_blur:
                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                // All other panels are already hidden. On an empty background, only the toast
                // shows, and closeLayout is not revealed.
                if (isBackgroundEmpty(this.backgroundView)) {
                    Toast.makeText(this, "Set Background First", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.closeLayout.setVisibility(View.VISIBLE);
                this.blurLayout.startAnimation(this.enterAnim);
                this.blurLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_filter:
                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                if (isBackgroundEmpty(this.backgroundView)) {
                    Toast.makeText(this, "Set Background First", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.closeLayout.setVisibility(View.VISIBLE);
                this.effectLayout.setAnimation(this.enterAnim);
                this.effectLayout.setVisibility(View.VISIBLE);
                break;
            // Each click builds a new ShapeAdapter of type 2 over AppData.shapeIds. The shape and
            // letter buttons share shapeRecycler. The enter animation starts even when the toast
            // path follows.
            case R.id.iv_shape:
                this.shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                this.shapeListAdapter = new ShapeAdapter(this, AppData.shapeIds, 2);
                this.shapeRecycler.setAdapter(this.shapeListAdapter);

                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.startAnimation(this.enterAnim);
                if (stickerView.getCurrentSticker() != null) {
                    this.shapeRecycler.setVisibility(View.VISIBLE);
                    this.closeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(this, "Select Sticker First", Toast.LENGTH_SHORT).show();
                break;
            // Same flow as the shape button, but with AppData.letterShapeIds and type 3. The first
            // cell then shows the none drawable.
            case R.id.iv_abc:
                this.shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                this.shapeListAdapter = new ShapeAdapter(this, AppData.letterShapeIds, 3);
                this.shapeRecycler.setAdapter(this.shapeListAdapter);

                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.startAnimation(this.enterAnim);
                if (stickerView.getCurrentSticker() != null) {
                    this.shapeRecycler.setVisibility(View.VISIBLE);
                    this.closeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(this, "Select Sticker First", Toast.LENGTH_SHORT).show();

                break;
            case R.id.iv_text:
                this.closeLayout.setVisibility(View.GONE);
                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                // The result comes back as TEXT_REQUEST through the static
                // TextActivity.bmTextImage.
                startActivityForResult(new Intent(this, TextActivity.class), TEXT_REQUEST);
                break;
            case R.id.iv_save:
                // Hides every panel and then starts the save.
                this.closeLayout.setVisibility(View.GONE);
                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                saveImage();
                break;
            // The frame list opens only when a sticker is selected, since frames apply to the
            // current sticker.
            case R.id.iv_shape2:
                this.shapeRecycler.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                if (stickerView.getCurrentSticker() != null) {
                    this.closeLayout.setVisibility(View.VISIBLE);
                    this.frameRecycler.startAnimation(this.enterAnim);
                    this.frameRecycler.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(this, "Select Sticker First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_color:
                this.closeLayout.setVisibility(View.GONE);
                this.frameRecycler.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.colorGrid.setAnimation(this.enterAnim);
                this.colorGrid.setVisibility(View.VISIBLE);
                this.closeLayout1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_sticker:
                this.closeLayout.setVisibility(View.GONE);
                this.frameRecycler.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.stickerLayout.startAnimation(this.enterAnim);
                this.stickerLayout.setVisibility(View.VISIBLE);
                this.closeLayout1.setVisibility(View.VISIBLE);
                break;
            case R.id.gallary:
                this.closeLayout.setVisibility(View.GONE);
                this.frameRecycler.setVisibility(View.GONE);
                this.shapeRecycler.setVisibility(View.GONE);
                this.blurLayout.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.bgLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.closeLayout1.setVisibility(View.GONE);
                // A new photo will not carry over the previous shape choice.
                shapeSelected = 0;
                showImageSourceDialog();
                break;
        }
    }

    /**
     * The interstitial is loaded once per activity. SaveImageTask only checks isLoaded and does
     * not request another ad.
     */
    public final void initAds() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Order matters. stickerView is assigned before the Splash sticker is added and before
     * showBrightnessBar. stickerIds is filled before setupStickerGrid. Both seek bar listeners are
     * set only after their views are found.
     */
    public final void initViews() {
        closeLayout = (LinearLayout) findViewById(R.id.close_lay);
        closeLayout1 = (LinearLayout) findViewById(R.id.close_lay1);

        this.enterAnim = AnimationUtils.loadAnimation(this, R.anim.enter);
        this.slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        this.popupExitAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_popup_exit);

        speedDialLayout = (LinearLayout) findViewById(R.id.speedDial);
        speedDialLayout.setOnClickListener(new SpeedDialClickListener(this));
        stickerLayout = (LinearLayout) findViewById(R.id.stick_lay);
        this.frameMain = (FrameLayout) findViewById(R.id.farme_main);
        this.frameMain.setOnTouchListener(new FrameTouchListener(this));
        this.galleryButton = (LinearLayout) findViewById(R.id.gallary);
        this.galleryButton.setOnClickListener(this);
        this.backgButton = (LinearLayout) findViewById(R.id.iv_backg);
        this.backgButton.setOnClickListener(this);
        this.blurButton = (LinearLayout) findViewById(R.id.iv_blur);
        this.blurButton.setOnClickListener(this);
        this.filterButton = (LinearLayout) findViewById(R.id.iv_filter);
        this.filterButton.setOnClickListener(this);
        this.shapeButton = (LinearLayout) findViewById(R.id.iv_shape);
        this.shapeButton.setOnClickListener(this);
        this.stickerButton = (LinearLayout) findViewById(R.id.iv_sticker);
        this.stickerButton.setOnClickListener(this);
        this.saveButton = (LinearLayout) findViewById(R.id.iv_save);
        this.saveButton.setOnClickListener(this);
        this.textButton = (LinearLayout) findViewById(R.id.iv_text);
        this.textButton.setOnClickListener(this);
        this.colorButton = (LinearLayout) findViewById(R.id.iv_color);
        this.colorButton.setOnClickListener(this);
        this.frameButton = (LinearLayout) findViewById(R.id.iv_shape2);
        this.frameButton.setOnClickListener(this);
        this.abcButton = (LinearLayout) findViewById(R.id.iv_abc);
        this.abcButton.setOnClickListener(this);


        this.backgroundView = (ImageView) findViewById(R.id.imgbg);
        // Starting with a bitmap background means blur and filter are allowed before any
        // background pick.
        this.defaultBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);

        this.backgroundView.setImageBitmap(this.defaultBackground);
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        this.effectList = (HorizontalListView) findViewById(R.id.hlv_effect);
        this.effectLayout = (LinearLayout) findViewById(R.id.ll_effect);

        this.bgList = (HorizontalListView) findViewById(R.id.hlv_bg);
        this.bgLayout = (LinearLayout) findViewById(R.id.ll_bg);

        colorGrid = (GridView) findViewById(R.id.grid_colors);
        colorAdapter = new ColorAdapter(this);
        colorGrid.setAdapter(colorAdapter);


        brightSeek = (SeekBar) findViewById(R.id.seek);
        brightLayout = (LinearLayout) findViewById(R.id.ll_brightbg);

        shapeRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        frameRecycler = (RecyclerView) findViewById(R.id.recyclerview2);

        // The shape list starts as the type 2 shape adapter. The shape and letter buttons later
        // replace it.
        shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        shapeListAdapter = new ShapeAdapter(this, AppData.shapeIds, 2);
        shapeRecycler.setAdapter(shapeListAdapter);

        frameRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        frameAdapter = new FrameAdapter(this, AppData.frameIds, 2);
        frameRecycler.setAdapter(frameAdapter);

        EditActivity.stickerView.setLocked(false);
        EditActivity.stickerView.setControlsVisible(true);

        closeLayout.setOnClickListener(new CloseClickListener(this));
        closeLayout1.setOnClickListener(new CloseLayout1Listener(this));

        stickerView.setStickerListener(new StickerListener(this));

        // A bitmap left by Splash becomes the first sticker. If out of memory, only the drawable
        // is halved, and the full-size bitmap still goes to addSticker as the second argument.
        if (Splash.bitmap != null) {
            Drawable drawable;
            try {
                drawable = new BitmapDrawable(getResources(), Splash.bitmap);
            } catch (OutOfMemoryError e) {
                Bitmap setSticker = Bitmap.createScaledBitmap(Splash.bitmap, Splash.bitmap.getWidth() / 2, Splash.bitmap.getHeight() / 2, true);
                drawable = new BitmapDrawable(getResources(), setSticker);
            }
            EditActivity.stickerView.addSticker(new DrawableSticker(drawable), Splash.bitmap);
        }
        showBrightnessBar();
        setupEffectList();
        setupBgList();
        loadStickerResources();
        setupStickerGrid();
        brightSeek.setOnSeekBarChangeListener(new BrightnessListener(this));
        blurLayout = (LinearLayout) findViewById(R.id.ll_blurbg);
        blurSeek = (SeekBar) findViewById(R.id.seek_blurbg);
        blurSeek.setOnSeekBarChangeListener(new BlurSeekListener(this));
    }

    /**
     * Reads the DATA column for the URI. When the resolver returns no cursor, the URI's own path
     * is returned instead.
     */
    public String getRealPath(Uri contentUri) {
        String result;

        Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Needs a shape chosen first, meaning shapeSelected is nonzero. pipMode 10 searches pipItems
     * and sets pipType 100, and anything else searches altPipItems and sets pipType 200. The
     * matched entry's bitmap is put in selectedStickerBitmap before the PiP screen starts under
     * PIP_REQUEST.
     */
    public void openPipEditor(Context context) {
        if (shapeSelected != 0) {
            if (this.pipMode == 10) {
                Log.e("sizzze", String.valueOf(AppData.pipItems.size()));
                selectedIndex = -1;
                for (int i = 0; i < AppData.pipItems.size(); i++) {
                    if (AppData.pipItems.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                        Log.e("same", "sticker:::" + i);
                        selectedIndex = i;
                        break;
                    }
                }
                stickerDrawable = new BitmapDrawable(getResources(), AppData.pipItems.get(selectedIndex).getBitmap());
                // A drawable built from a null bitmap returns null here, so a list entry with no
                // bitmap leads to the toast instead of the PiP screen.
                selectedStickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                if (selectedStickerBitmap != null) {
                    AppData.pipType = 100;
                    Intent intent = new Intent();
                    intent.setClass(context, PipActivity.class);
                    startActivityForResult(intent, PIP_REQUEST);
                    return;

                }
                Toast.makeText(this, "Select Sticker", Toast.LENGTH_SHORT).show();
                return;
            }

            selectedIndex = -1;
            for (int i = 0; i < AppData.altPipItems.size(); i++) {
                if (AppData.altPipItems.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                    Log.e("same", "sticker:::" + i);
                    selectedIndex = i;
                    break;
                }
            }

            stickerDrawable = new BitmapDrawable(getResources(), AppData.altPipItems.get(selectedIndex).getBitmap());
            selectedStickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
            if (selectedStickerBitmap != null) {
                AppData.pipType = 200;
                Intent intent = new Intent();
                intent.setClass(context, PipActivity.class);
                startActivityForResult(intent, PIP_REQUEST);
                return;
            }
            Toast.makeText(this, "Select Sticker", Toast.LENGTH_SHORT).show();
            return;

        }
        Toast.makeText(context, "Select Shape First", Toast.LENGTH_SHORT).show();
    }

}
