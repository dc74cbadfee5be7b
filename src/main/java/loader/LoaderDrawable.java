/*
 * Drives a looping loader drawable. The constructor sets up an animator that repeats forever, and
 * each frame stores its value in phase and invalidates the drawable. Subclasses draw from phase,
 * color and alpha.
 */
package loader;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An endlessly animated loader drawable: a ValueAnimator runs a phase from 0 to 1 every
 * duration milliseconds and the drawable redraws itself for each value.
 */
public abstract class LoaderDrawable extends Drawable implements Animatable {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    protected float phase;
    protected int color = 0xFF9E9E9E;
    protected int alpha = 255;

    protected LoaderDrawable(long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Runs on every frame; the redraw it triggers is where subclasses read the new phase.
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The isStarted check keeps a repeated start() from restarting the cycle at 0, which would
        // make the animation jump.
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves phase at its last value, so a redraw after stop shows the last frame.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
