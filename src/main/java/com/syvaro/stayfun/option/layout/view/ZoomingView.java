/*
 * Slowly pans and zooms its image by moving a crop window across the drawable and drawing it
 * through an image matrix. viewRect comes from the view size, contentRect from the drawable's
 * intrinsic size, and a MotionProvider turns both into a timed RectTransition. onDraw interpolates
 * that transition by accumulated frame time, rebuilds the matrix, and schedules the next frame
 * after 16ms while a drawable is set. When a transition ends, a new one is started, which
 * continues from the previous end rect if neither the image nor the view shape changed.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.transition.RectTransition;

import java.util.Random;

public class ZoomingView extends AppCompatImageView {
    /**
     * Supplies the crop path for one pass; given the drawable bounds and the view bounds.
     */
    public interface MotionProvider {
        RectTransition createMotion(RectF drawableRect, RectF viewRect);
    }

    /**
     * An inner class because it uses the view's roundTo and isSameAspect.
     */
    public class RandomMotionProvider implements MotionProvider {
        public final Random random;
        public long       duration;
        public Interpolator interpolator;
        /**
         * Copy of the drawable bounds from the last call, compared on the next call to detect a
         * new image.
         */
        public RectF      lastRect;
        public RectTransition currentMotion;

        public RandomMotionProvider() {
            // Defaults to a 10-second pass with ease-in, ease-out timing.
            this(10000L, new AccelerateDecelerateInterpolator());
        }

        public RandomMotionProvider(long duration, Interpolator interpolator) {
            this.random = new Random(System.currentTimeMillis());
            this.setDuration(duration);
            this.setInterpolator(interpolator);
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        /**
         * On the first call there is no earlier motion, so aspectChanged is true and the start is
         * random; later calls may reuse the previous end rect.
         */
        @Override
        public RectTransition createMotion(RectF drawableRect, RectF viewRect) {
            boolean rectChanged = true;
            boolean aspectChanged;
            RectF lastEndRect = null;
            if(this.currentMotion == null) {
                aspectChanged = true;
            } else {
                lastEndRect = this.currentMotion.getEndRect();
                rectChanged = !drawableRect.equals(this.lastRect);
                aspectChanged = !ZoomingView.this.isSameAspect(lastEndRect, viewRect);
            }

            // Continue from the previous end unless the image or the view shape changed
            RectF startRect;
            if(lastEndRect == null || rectChanged || aspectChanged) {
                startRect = this.randomCropRect(drawableRect, viewRect);
            } else {
                startRect = lastEndRect;
            }

            // The end is always a fresh random crop, so each pass drifts to a new area.
            RectF endRect = this.randomCropRect(drawableRect, viewRect);
            this.currentMotion = new RectTransition(startRect, endRect, this.duration, this.interpolator);
            // Copied because contentRect is updated in place by updateContentRect, which would
            // otherwise change lastRect as well.
            this.lastRect = new RectF(drawableRect);
            return this.currentMotion;
        }

        // Random crop of the drawable with the view's aspect ratio, scaled to 90-100%
        public final RectF randomCropRect(RectF drawableRect, RectF viewRect) {
            RectF maxCrop;
            // For a 2000x1000 drawable in a 500x500 view, the drawable is wider, so maxCrop is
            // 1000x1000; a random 0.50 gives scale 0.95 and a 950x950 crop, leaving 1050 free
            // pixels horizontally and 50 vertically.
            if(drawableRect.width() / drawableRect.height() > viewRect.width() / viewRect.height()) {
                maxCrop = new RectF(0.0F, 0.0F, drawableRect.height() / viewRect.height() * viewRect.width(), drawableRect.height());
            } else {
                maxCrop = new RectF(0.0F, 0.0F, drawableRect.width(), drawableRect.width() / viewRect.width() * viewRect.height());
            }

            float scale = 0.9F + 0.100000024F * ZoomingView.this.roundTo(this.random.nextFloat(), 2);
            float cropWidth = maxCrop.width() * scale;
            float cropHeight = maxCrop.height() * scale;
            int freeWidth = (int)(drawableRect.width() - cropWidth);
            int freeHeight = (int)(drawableRect.height() - cropHeight);
            // Random.nextInt needs a positive bound, so a crop that fills a side pins it at 0.
            int left = freeWidth > 0?this.random.nextInt(freeWidth):0;
            int top = freeHeight > 0?this.random.nextInt(freeHeight):0;
            return new RectF((float)left, (float)top, (float)left + cropWidth, (float)top + cropHeight);
        }
    }

    public interface TransitionListener {
        void onTransitionStart(RectTransition transition);

        void onTransitionEnd(RectTransition transition);
    }

    /**
     * Shared state between the size callback and the draw loop; currentMotion is cleared to force
     * a new pass.
     */
    public MotionProvider motionProvider;
    public RectTransition currentMotion;
    public TransitionListener transitionListener;
    public final RectF viewRect;
    public RectF contentRect;
    public final Matrix drawMatrix;
    /**
     * elapsedTime sums frame deltas measured from lastFrameTime rather than a fixed start time, so
     * it counts only time between drawn frames.
     */
    public long elapsedTime;
    public long lastFrameTime;

    public ZoomingView(Context context) {
        this(context, (AttributeSet)null);
    }

    public ZoomingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.drawMatrix = new Matrix();
        this.motionProvider = new RandomMotionProvider();
        this.viewRect = new RectF();
        // MATRIX scale type is needed for setImageMatrix in onDraw to control the drawing.
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void notifyTransitionStart(RectTransition transition) {
        if(this.transitionListener != null && transition != null) {
            this.transitionListener.onTransitionStart(transition);
        }

    }

    public final void notifyTransitionEnd(RectTransition transition) {
        if(this.transitionListener != null && transition != null) {
            this.transitionListener.onTransitionEnd(transition);
        }

    }

    /**
     * Ratios are rounded to three decimals and compared within 0.01, so 1.777 and 1.786 count as
     * the same shape.
     */
    public final boolean isSameAspect(RectF first, RectF second) {
        float firstRatio = this.roundTo(first.width() / first.height(), 3);
        float secondRatio = this.roundTo(second.width() / second.height(), 3);
        return Math.abs(firstRatio - secondRatio) <= 0.01F;
    }

    /**
     * Stays empty until the view first gets a non-zero size in resetMotion.
     */
    public final boolean hasViewRect() {
        return !this.viewRect.isEmpty();
    }

    /**
     * Skipped while either dimension is zero, since a crop cannot take an empty view's aspect
     * ratio.
     */
    public void resetMotion() {
        int width = this.getWidth();
        int height = this.getHeight();
        if(width != 0 && height != 0) {
            this.setViewRect((float)width, (float)height);
            this.updateContentRect();
            this.startMotion();
        }

    }

    /**
     * Does nothing without a view size; otherwise restarts the clock so interpolation begins at
     * the new start rect.
     */
    public final void startMotion() {
        if(this.hasViewRect()) {
            this.currentMotion = this.motionProvider.createMotion(this.contentRect, this.viewRect);
            this.elapsedTime = 0L;
            this.lastFrameTime = System.currentTimeMillis();
            this.notifyTransitionStart(this.currentMotion);
        }

    }

    /**
     * For example, roundTo(0.456, 2) scales to 45.6, rounds to 46, and divides back to 0.46.
     */
    public final float roundTo(float value, int digits) {
        float factor = (float)Math.pow(10.0D, (double)digits);
        return (float)Math.round(value * factor) / factor;
    }

    /**
     * Drawables without a positive intrinsic size leave contentRect as it was, so the draw loop
     * keeps waiting for a usable size.
     */
    public final void updateContentRect() {
        if(this.contentRect == null) {
            this.contentRect = new RectF();
        }

        Drawable drawable = this.getDrawable();
        if(drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
            this.contentRect.set(0.0F, 0.0F, (float)drawable.getIntrinsicWidth(), (float)drawable.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if(this.getDrawable() != null) {
            // The first frame after the drawable appears or changes size only fills contentRect,
            // and the motion starts on the next frame.
            if(this.contentRect.isEmpty()) {
                this.updateContentRect();
            } else if(this.hasNewContentSize()) {
                this.updateContentRect();
                this.currentMotion = null;
            } else if(this.hasViewRect()) {
                if(this.currentMotion == null) {
                    this.startMotion();
                }

                // A transition with no end rect cannot be interpolated, so only the start
                // notification is sent.
                if(this.currentMotion.getEndRect() == null) {
                    this.notifyTransitionStart(this.currentMotion);
                } else {
                    this.elapsedTime += System.currentTimeMillis() - this.lastFrameTime;
                    RectF frameRect = this.currentMotion.interpolate(this.elapsedTime);
                    // Scale and move the image so the current crop fills the view
                    float scale = Math.min(this.contentRect.width() / frameRect.width(), this.contentRect.height() / frameRect.height()) * Math.min(this.viewRect.width() / frameRect.width(), this.viewRect.height() / frameRect.height());
                    float translateX = (this.contentRect.centerX() - frameRect.left) * scale;
                    float translateY = (this.contentRect.centerY() - frameRect.top) * scale;
                    // The matrix centers the drawable on the origin, scales it, then shifts it by
                    // the scaled offset from the crop's top-left to the drawable's center.
                    this.drawMatrix.reset();
                    this.drawMatrix.postTranslate(-this.contentRect.width() / 2.0F, -this.contentRect.height() / 2.0F);
                    this.drawMatrix.postScale(scale, scale);
                    this.drawMatrix.postTranslate(translateX, translateY);
                    this.setImageMatrix(this.drawMatrix);
                    // The next pass starts at once, and because the image and shape are unchanged
                    // it begins at this pass's end rect.
                    if(this.elapsedTime >= this.currentMotion.getDuration()) {
                        this.notifyTransitionEnd(this.currentMotion);
                        this.startMotion();
                    }
                }
            }

            // Updated on every frame, even frames with no motion, so the next delta never includes
            // time spent waiting for sizes.
            this.lastFrameTime = System.currentTimeMillis();
            // Keeps the roughly 60fps loop going; it stops once the drawable is removed, since
            // this branch is then skipped.
            this.postInvalidateDelayed(16L);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.resetMotion();
    }

    /**
     * Compares the drawable's current intrinsic size with the stored content size; non-positive
     * sizes never count as a change.
     */
    private boolean hasNewContentSize() {
        Drawable drawable = this.getDrawable();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        return width > 0 && height > 0 && ((float)width != this.contentRect.width() || (float)height != this.contentRect.height());
    }

    public final void setViewRect(float width, float height) {
        this.viewRect.set(0.0F, 0.0F, width, height);
    }

    public void setTransitionListener(TransitionListener listener) {
        this.transitionListener = listener;
    }
}
