/*
 * Three matrices work together. baseMatrix fits the drawable inside the view; fitDrawable sets it
 * when a new image arrives or the size changes. zoomMatrix holds the user's scale and pan in view
 * coordinates. drawMatrix is the two combined and is what gets drawn. onTouchEvent feeds every
 * event to both detectors: a pinch scales zoomMatrix about the fingers, a drag pans it only while
 * zoomed, and a double tap resets it. applyMatrix rebuilds drawMatrix after each change and shifts
 * it so no gap opens at an edge.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture can be zoomed with two fingers (1x to 4x), dragged while zoomed, and
 * reset to fit the view by a double tap. At 1x the picture is centred and fitted inside the view.
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * Relative to the fitted size, not to the image's pixels.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix is only honoured with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // The step is clamped so that the total zoom stays within 1 to 4. For example, at
                // 3x a step of 1.5 becomes 4/3, which lands exactly on 4. At 1x a step of 0.8
                // becomes 1, so the picture cannot shrink below the fit.
                float factor = Math.max(1f / current, Math.min(MAX_SCALE / current, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the picture already fits, and applyMatrix would centre it again anyway.
                if (currentScale() <= 1f) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The identity zoom leaves only baseMatrix, which is the fitted picture.
                zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the final fields are assigned, when
        // zoomMatrix is still null.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            fitDrawable();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the fit is redone here; the current zoom is kept.
        fitDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called first, so it sees every event even when the scale
        // detector has already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (currentScale() > 1f) {
            // While zoomed, the parent is kept from taking the drag, so the drag pans the picture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private float currentScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // zoomMatrix only ever holds uniform scales and translations, so MSCALE_X is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    private void fitDrawable() {
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size, such as plain colours, report -1 and cannot be fitted.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio. For example, a 2000×1000 image in a 1000×1000 view is
        // scaled by 0.5 and shifted 250 down.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    // Keeps the zoomed picture covering the view where it is larger than the view.
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // A narrower picture is centred. For example, 800 wide at left 50 in a 1000-wide view
            // gives dx = 100 − 50 = 50. A wider picture is only pulled back to close a gap at
            // either edge.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2f - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2f - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            // The shift is added to zoomMatrix so that it holds for later gestures, and to
            // drawMatrix for this frame.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
