package com.zennorel.infotech.pvt.ltd.shapephotoeditor.BoatPhotoEditor.Sticker_item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppData;
import unnamed.DrawableSticker;
import unnamed.StickerItem;

/**
 * The canvas the stickers lie on. A press on a sticker makes it current and tells the listener;
 * dragging moves it. A press on no sticker clears the selection and is left to the parent.
 * While locked it takes no touches and draws no selection border.
 */
public class StickerView extends View {
    public interface OnStickerListener {
        void onStickerSelected(DrawableSticker sticker);
    }

    private final List<DrawableSticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawableSticker currentSticker;
    private OnStickerListener listener;
    private boolean locked;
    private boolean controlsVisible;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    /** Adds the sticker on top, fitted inside the view and centred, as the current sticker. */
    public void addSticker(DrawableSticker sticker) {
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /** Adds a photo sticker and records it with its photo at the end of both pip lists. */
    public void addSticker(DrawableSticker sticker, Bitmap photo) {
        addSticker(sticker);
        AppData.pipItems.add(new StickerItem(sticker, photo));
        AppData.altPipItems.add(new StickerItem(sticker, photo));
    }

    /** Puts the sticker in the current sticker's place and records it at index of both lists. */
    public void addSticker(DrawableSticker sticker, Bitmap photo, int index) {
        sticker.getMatrix().set(currentSticker.getMatrix());
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        AppData.pipItems.set(index, new StickerItem(sticker, photo));
        AppData.altPipItems.set(index, new StickerItem(sticker, photo));
        invalidate();
    }

    public DrawableSticker getCurrentSticker() {
        return currentSticker;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        invalidate();
    }

    public void setStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && controlsVisible && !locked) {
            canvas.drawRect(currentSticker.getBound(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            currentSticker = null;
            for (int i = stickers.size() - 1; i >= 0 && currentSticker == null; i--) {
                if (stickers.get(i).getBound().contains(x, y)) {
                    currentSticker = stickers.get(i);
                }
            }
            invalidate();
            if (currentSticker == null) {
                return false;
            }
            if (listener != null) {
                listener.onStickerSelected(currentSticker);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            currentSticker.getMatrix().postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
