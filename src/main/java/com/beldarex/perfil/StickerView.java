package com.beldarex.perfil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of stickers over the photo. A new sticker lands in the middle; one finger drags the
 * topmost sticker under it. Touches that miss every sticker pass through to the views below.
 */
public class StickerView extends View {

    /**
     * The three lists are parallel: index i of each describes the same sticker, and list order is
     * drawing order, last on top. Add and clear all three together.
     */
    private final List<Bitmap> stickers = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final List<PointF> positions = new ArrayList<>();
    /**
     * -1 while no sticker is being dragged.
     */
    private int dragged = -1;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a copy of the bitmap, since callers may hand in a drawing cache that is reused later.
     * A null paint draws it as it is.
     */
    public void addSticker(Bitmap bitmap, Paint paint) {
        // The copy is immutable and belongs to this view alone.
        stickers.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        paints.add(paint);
        // Centred on the view's current size: a 100 x 80 sticker in a 400 x 300 view lands at
        // (150, 110). Before layout the size is 0, so it sits at negative offsets.
        positions.add(new PointF((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f));
        invalidate();
    }

    public int getTotalSize() {
        return stickers.size();
    }

    public void clearStickers() {
        stickers.clear();
        paints.clear();
        positions.clear();
        invalidate();
    }

    /**
     * The snapshot of the layout under this view, which has the same bounds, with the stickers
     * drawn on it where this view shows them.
     */
    public Bitmap drawStickers(Bitmap snapshot) {
        // A mutable copy, because Canvas needs one; the snapshot itself stays as it was.
        Bitmap result = snapshot.copy(Bitmap.Config.ARGB_8888, true);
        drawAll(new Canvas(result));
        return result;
    }

    private void drawAll(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), positions.get(i).x, positions.get(i).y, paints.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawAll(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger, or -1.
                dragged = stickerAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // Moves by the distance since the last event, which lastX and lastY hold.
                    positions.get(dragged).offset(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            // Up, cancel and any other action, including a second finger going down, end the drag.
            default:
                boolean wasDragging = dragged >= 0;
                dragged = -1;
                return wasDragging;
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning false on a down that misses every sticker gives the rest of that gesture to
        // the views below.
        return dragged >= 0;
    }

    private int stickerAt(float x, float y) {
        // Searches from the last sticker so the topmost one wins. The right and bottom edges are
        // excluded.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            PointF p = positions.get(i);
            if (x >= p.x && y >= p.y && x < p.x + stickers.get(i).getWidth() && y < p.y + stickers.get(i).getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
