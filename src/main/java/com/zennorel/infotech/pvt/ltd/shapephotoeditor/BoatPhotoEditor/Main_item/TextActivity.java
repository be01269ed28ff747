/*
 * Lets the user type a line of text, style it in a preview TextView and hand it back as a bitmap
 * cropped to its visible pixels. onCreate binds the views, attaches the seek-bar and texture
 * listeners, then opens the text-entry dialog. The tool buttons all route through onClick, which
 * hides most other panels and shows the one that was asked for, and each panel's listener changes
 * tvText directly. Picked colors pass through shared fields: colorValue decides whether a swatch
 * tap sets the text color or shadowColor, and shadowColor is read only when the shadow bar moves.
 * The done button snapshots tvText into bmTextImage, sets RESULT_OK and finishes.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Main_item;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ActivityBase;
import unnamed.FontListAdapter;
import unnamed.TextureListAdapter;
import unnamed.AppData;

@SuppressLint("WrongConstant")
public class TextActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Written only in the ivDone case, just before setResult and finish. Being static, it outlives
     * this activity instance.
     */
    public static Bitmap bmTextImage;
    public Animation animFadeIn;
    public Dialog dialogAddText;
    public LinearLayout btnDone;
    public GridView fontGridView;
    public GridView colorGrid;
    public ColorAdapter colorAdapter;
    public FontListAdapter listAdapter;
    public LinearLayout btnFont;
    public LinearLayout btnText;
    public TextView tvText;
    public SeekBar seekBarSize, seekBarOpacity, sbShadow;
    public LinearLayout btnTexture;
    public LinearLayout btnShadow;
    public LinearLayout llShadowCont;
    public ImageView btnShadowColor;
    public GridView hlvTexture;
    public ArrayList<String> textureList;
    public TextureListAdapter listAdapterTexture;
    public boolean textColor = false;
    /**
     * Set by a swatch tap while colorValue is 100 and read only by the shadow seek bar. Until a
     * color is picked it stays 0, which Android treats as fully transparent, so moving the shadow
     * bar first draws no visible shadow.
     */
    public int shadowColor;
    /**
     * Index into AppData.colors of the swatch showing the check mark. Text and shadow picking
     * share it, so the mark shows the last swatch tapped in either mode.
     */
    public int selectedColorPosition;
    public LinearLayout btnColor;
    // 100 while the color grid picks the shadow color, 0 while it picks the text color
    public int colorValue = 0;
    public EditText etEnterText;
    public ArrayList<String> fontList;
    public ImageView ivDoneForEnterText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View btnClick) {
        switch (btnClick.getId()) {
            case R.id.ivClearText:
                // Opens a fresh entry dialog. tvText changes only when the new text is confirmed,
                // so cancelling keeps the current text.
                showAddTextDialogFromTop();
                break;

            case R.id.ivTextColor:
                fontGridView.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                seekBarOpacity.setVisibility(View.GONE);
                seekBarSize.setVisibility(View.GONE);
                hlvTexture.setVisibility(View.GONE);
                llShadowCont.setVisibility(View.GONE);

                textColor = true;

                // This is an exact comparison, so text made only of spaces passes here, unlike the
                // stricter check in the done case.
                if (tvText.getText().toString().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {
                    // Routes the next swatch taps to the text color rather than the shadow.
                    colorValue = 0;
                    colorGrid.setAnimation(animFadeIn);
                    colorGrid.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.ivFont:
                colorGrid.setVisibility(View.GONE);
                llShadowCont.setVisibility(View.GONE);
                seekBarOpacity.setVisibility(View.GONE);
                seekBarSize.setVisibility(View.GONE);
                hlvTexture.setVisibility(View.GONE);

                if (tvText.getText().toString().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {
                    showFonts();
                }

                break;

            case R.id.ivDone:
                // Text of spaces alone would leave no pixel for createTrimmedBitmap to keep.
                if (tvText.getText().toString().trim().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {
                    // The bitmap is stored before setResult and finish, so it is already in place
                    // when the caller handles the result.
                    bmTextImage = createTrimmedBitmap();
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            case R.id.ivShadow:
                colorGrid.setVisibility(View.GONE);
                fontGridView.setVisibility(View.GONE);
                seekBarSize.setVisibility(View.GONE);
                seekBarOpacity.setVisibility(View.GONE);
                hlvTexture.setVisibility(View.GONE);

                if (tvText.getText().toString().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {

                    // Toggles the shadow panel, so a second tap on the same button hides it again.
                    if (llShadowCont.getVisibility() == View.VISIBLE) {
                        llShadowCont.setVisibility(View.GONE);
                    } else {
                        llShadowCont.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ivInnerTexture:
                colorGrid.setVisibility(View.GONE);
                fontGridView.setVisibility(View.GONE);
                seekBarSize.setVisibility(View.GONE);
                seekBarOpacity.setVisibility(View.GONE);
                llShadowCont.setVisibility(View.GONE);

                if (tvText.getText().toString().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {


                    if (hlvTexture.getVisibility() == View.VISIBLE) {
                        hlvTexture.setVisibility(View.GONE);
                    } else {
                        // Rebuilds the list and adapter each time the panel opens, so item
                        // positions always match the textureList indices used by the item click
                        // listener.
                        loadTextureList("textture");

                        listAdapterTexture = new TextureListAdapter(this.textureList, this);
                        hlvTexture.setAdapter(listAdapterTexture);
                        hlvTexture.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.ivShadowColor:
                // Unlike the other tools, only the font grid is hidden here. The color grid opens
                // over whatever panel is already showing, in shadow mode (colorValue 100).
                fontGridView.setVisibility(View.GONE);

                if (tvText.getText().toString().equals("")) {
                    Toast.makeText(TextActivity.this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                } else {

                    colorValue = 100;
                    colorGrid.setAnimation(animFadeIn);
                    colorGrid.setVisibility(View.VISIBLE);
                }


                break;

            case R.id.ivDoneForEnterText:
                colorGrid.setVisibility(View.GONE);
                fontGridView.setVisibility(View.GONE);

                // On empty input the error shows on the field and the dialog stays open.
                if (etEnterText.getText().toString().equals("")) {
                    etEnterText.setError("Please Add Text First");
                } else {
                    // Only the text is replaced, so the color, font, size, shadow and texture
                    // already set on tvText carry over.
                    tvText.setText(etEnterText.getText().toString());
                    dialogAddText.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Must run before the listeners below, which attach to views this call looks up.
        initViews();

        textColor = false;

        showAddTextDialogFromTop();

        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize(float) takes scaled pixels, so progress 30 gives 30sp text and
                // progress 0 gives zero-size text.
                tvText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress onto an alpha from 0 to 1. With a bar that runs to 255, progress
                // 128 gives about 0.502 and 255 gives full opacity.
                tvText.setAlpha(progress / 255.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        hlvTexture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The first entry removes the texture
                if (position == 0) {
                    tvText.getPaint().setShader(null);
                    // Sets the same text again so the view redraws without the removed shader.
                    tvText.setText(tvText.getText().toString());
                } else {
                    // The position indexes the textureList built when the panel opened.
                    // Try-with-resources closes the asset stream, and a failed open is only
                    // logged, which leaves the current texture in place.
                    try (InputStream textureStream = TextActivity.this.getAssets().open(textureList.get(position))) {
                        Bitmap bm = BitmapFactory.decodeStream(textureStream);
                        applyTextureShader(bm);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        sbShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Radius follows the bar and the shadow sits one pixel left of and one pixel below
                // the glyphs. A new shadowColor appears only after the bar moves again, because
                // this is the only place it is read.
                tvText.setShadowLayer(progress, -1, 1, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Looks up the views and wires the click targets. The font grid gets its adapter later, in
     * showFonts, and the seek-bar and texture listeners are set in onCreate.
     */
    public final void initViews() {

        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.enter);


        colorGrid = findViewById(R.id.grid_colors);
        // The adapter's context is used only to inflate the swatch cells.
        colorAdapter = new ColorAdapter(getApplicationContext());
        colorGrid.setAdapter(colorAdapter);


        fontGridView = findViewById(R.id.gvFontList);


        btnDone = findViewById(R.id.ivDone);
        btnDone.setOnClickListener(this);


        tvText = findViewById(R.id.tvEnterText);

        btnText = findViewById(R.id.ivClearText);
        btnText.setOnClickListener(this);

        btnFont = findViewById(R.id.ivFont);
        btnFont.setOnClickListener(this);

        seekBarSize = findViewById(R.id.sbSize);
        seekBarOpacity = findViewById(R.id.sbOpacity);


        btnTexture = findViewById(R.id.ivInnerTexture);
        btnTexture.setOnClickListener(this);
        hlvTexture = findViewById(R.id.hlvTexture);

        btnShadow = findViewById(R.id.ivShadow);
        btnShadow.setOnClickListener(this);

        llShadowCont = findViewById(R.id.llShadowContainer);

        btnShadowColor = findViewById(R.id.ivShadowColor);
        btnShadowColor.setOnClickListener(this);

        sbShadow = findViewById(R.id.sbTextShadow);

        btnColor = findViewById(R.id.ivTextColor);
        btnColor.setOnClickListener(this);

    }

    // Renders the text view and crops it to the bounds of its non-transparent pixels
    public final Bitmap createTrimmedBitmap() {
        // The cache bitmap is copied before caching is switched off, so the scan below works on a
        // bitmap this method holds itself.
        this.tvText.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(this.tvText.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.tvText.setDrawingCacheEnabled(false);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Each margin starts at its largest possible value, so the first content pixel found
        // lowers all four.
        int bottomTrim = height;
        int topTrim = height;
        int rightTrim = width;
        int leftTrim = width;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Any pixel whose ARGB value is not 0 counts as content, so only fully transparent
                // black is trimmed away.
                if (bitmap.getPixel(i, j) != 0) {
                    if (i < leftTrim) {
                        leftTrim = i;
                    }
                    // Columns right of this one. The smallest value over all
                    // opaque pixels becomes the right margin.
                    int rightMargin = width - i - 1;
                    if (rightMargin < rightTrim) {
                        rightTrim = rightMargin;
                    }
                    if (j < topTrim) {
                        topTrim = j;
                    }
                    // Rows below this one. The smallest value over all
                    // opaque pixels becomes the bottom margin.
                    int bottomMargin = height - j - 1;
                    if (bottomMargin < bottomTrim) {
                        bottomTrim = bottomMargin;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + leftTrim + " right:" + rightTrim + " top:" + topTrim + " bottom:" + bottomTrim);
        // Example: width 100 with content in columns 10 to 59 gives leftTrim 10 and rightTrim 100
        // - 59 - 1 = 40, so the crop width is 100 - 10 - 40 = 50, exactly columns 10 through 59.
        // Rows work the same way.
        return Bitmap.createBitmap(bitmap, leftTrim, topTrim, (width - leftTrim) - rightTrim, (height - topTrim) - bottomTrim);
    }


    /**
     * Reloads the font list and builds a new adapter on each call, so positions in
     * FontItemClickListener match fontList.
     */
    public final void showFonts() {

        colorGrid.setVisibility(View.GONE);
        fontGridView.startAnimation(animFadeIn);

        fontGridView.setVisibility(View.VISIBLE);

        fontGridView.setOnItemClickListener(new FontItemClickListener());

        loadFontList("fonts");

        listAdapter = new FontListAdapter(this.fontList, this);
        fontGridView.setAdapter(listAdapter);


    }

    /**
     * Fills the color grid with one swatch for each entry in AppData.colors. Each swatch takes its
     * own clicks instead of relying on the grid's item click.
     */
    public class ColorAdapter extends BaseAdapter {

        public Context context;
        public ImageView right;

        public ColorAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return AppData.colors.length;
        }

        public Object getItem(int position) {
            return AppData.colors[position];
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new cell is inflated on every call rather than reusing convertView. The position is
         * stored as the swatch's tag so its click listener can find the color.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageColorBox;
            LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = mInflater.inflate(R.layout.single_color_item, null);
            imageColorBox = gridView.findViewById(R.id.img_color_box);
            imageColorBox.setBackgroundColor(AppData.colors[position]);
            imageColorBox.setTag(Integer.valueOf(position));
            imageColorBox.setOnClickListener(new ColorClickListener());
            right = gridView.findViewById(R.id.right);

            // Only the cell at selectedColorPosition shows the check mark.
            if (selectedColorPosition == position) {
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }

            return gridView;

        }

        class ColorClickListener implements View.OnClickListener {
            public ColorClickListener() {
            }

            public void onClick(View v) {
                int colorPosition = Integer.parseInt(v.getTag().toString());

                // In shadow mode the color is only stored here, and it takes effect the next time
                // the shadow bar moves.
                if (colorValue == 100) {
                    shadowColor = AppData.colors[colorPosition];
                } else {
                    tvText.setTextColor(AppData.colors[colorPosition]);
                    textColor = false;
                }
                selectedColorPosition = colorPosition;
                // Rebinding every cell moves the check mark to the swatch just tapped.
                notifyDataSetChanged();
            }
        }
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener {
        public FontItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Each tap loads the typeface again from its asset path, such as "fonts/" followed by
            // the file name.
            tvText.setTypeface(Typeface.createFromAsset(TextActivity.this.getAssets(), fontList.get(position)));
        }
    }


    /**
     * Replaces fontList on each call with asset-relative paths. If the listing fails, the list
     * stays empty and the grid shows no fonts.
     */
    public final void loadFontList(String path) {
        this.fontList = new ArrayList<>();
        try {
            String[] files = getResources().getAssets().list(path);
            if (files != null) {
                for (String str : files) {
                    this.fontList.add(path + "/" + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadFontList, but it fills textureList from the folder name it is given.
     */
    public final void loadTextureList(String path) {
        this.textureList = new ArrayList<>();
        try {
            String[] files = getResources().getAssets().list(path);
            if (files != null) {
                for (String str : files) {
                    this.textureList.add(path + "/" + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call builds a new dialog and rebinds etEnterText, so the confirm handler always reads
     * the field of the most recent dialog.
     */
    public final void showAddTextDialogFromTop() {
        dialogAddText = new Dialog(TextActivity.this);
        dialogAddText.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogAddText.setContentView(R.layout.dialog_for_add_text);
        etEnterText = dialogAddText.findViewById(R.id.etForEnterText);

        ivDoneForEnterText = dialogAddText.findViewById(R.id.ivDoneForEnterText);
        ivDoneForEnterText.setOnClickListener(this);

        dialogAddText.show();
    }

    public final void applyTextureShader(Bitmap bmTex) {
        // REPEAT on both axes tiles the bitmap across the whole text area instead of stretching
        // its edge pixels.
        Shader shaderA = new BitmapShader(bmTex, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Draws the text view in software for as long as the shader is set on its paint.
        tvText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvText.getPaint().setShader(shaderA);
    }
}
