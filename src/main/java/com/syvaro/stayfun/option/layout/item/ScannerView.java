/*
 * Two callers drive the view: setFramingRects gives the frame in view pixels and in preview
 * pixels, and addPossibleResultPoint adds each reported point. Both calls invalidate, and onDraw
 * repaints from the stored state. The point list is read and written only inside blocks
 * synchronized on the list itself.
 */
package com.syvaro.stayfun.option.layout.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's viewfinder over the camera preview: darkens everything outside the framing square,
 * outlines it, and marks the possible result points the reader reports, mapped from preview to
 * view coordinates.
 */
public class ScannerView extends View {
    public Rect framingRect;
    public Rect framingRectInPreview;
    public final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFramingRects(Rect framingRect, Rect framingRectInPreview) {
        this.framingRect = framingRect;
        this.framingRectInPreview = framingRectInPreview;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // Adding a 21st point drops the oldest, so at most the 20 latest points are kept.
            if (possibleResultPoints.size() > 20) possibleResultPoints.remove(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = framingRect;
        // Nothing is drawn until setFramingRects has given a frame.
        if (frame == null) return;
        int width = getWidth(), height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // The semi-transparent black is drawn as four bands (above, left of, right of and below
        // the frame), leaving the frame itself clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
        Rect preview = framingRectInPreview;
        // A zero-sized preview rect would divide by zero below, so the points are skipped while
        // the outline stays drawn.
        if (preview == null || preview.width() == 0 || preview.height() == 0) return;
        // For example, a frame 600 px wide over a preview rect 300 px wide gives scaleX 2, so a
        // point 50 preview px right of preview.left is drawn 100 px right of frame.left.
        float scaleX = frame.width() / (float) preview.width(), scaleY = frame.height() / (float) preview.height();
        paint.setStyle(Paint.Style.FILL);
        synchronized (possibleResultPoints) {
            for (ResultPoint p : possibleResultPoints) {
                canvas.drawCircle(frame.left + (p.getX() - preview.left) * scaleX, frame.top + (p.getY() - preview.top) * scaleY, 6f, paint);
            }
        }
    }
}
