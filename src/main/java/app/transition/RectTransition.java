/*
 * Animates a rectangle from a start to an end rectangle by interpolating width, height and center
 * separately, so it grows or shrinks about a moving center. The deltas are computed once in the
 * constructor. interpolate turns elapsed time into clamped progress, passes it through the
 * interpolator and scales each delta by the result.
 */
package app.transition;

import android.graphics.RectF;
import android.view.animation.Interpolator;

public class RectTransition {

    public RectF startRect;
    public RectF endRect;
    public long duration;
    public Interpolator interpolator;

    public float deltaWidth;
    public float deltaHeight;
    public float deltaCenterX;
    public float deltaCenterY;

    /**
     * Reused by every interpolate call, which overwrites it, so a caller keeping a frame must copy
     * it.
     */
    public final RectF tempRect = new RectF();

    public RectTransition(RectF startRect, RectF endRect, long duration, Interpolator interpolator) {
        this.startRect = startRect;
        this.endRect = endRect;
        this.duration = duration;
        this.interpolator = interpolator;

        // The deltas are fixed here, but startRect is read again on each interpolate call, so
        // changing it later moves the start without changing the deltas.
        deltaWidth = endRect.width() - startRect.width();
        deltaHeight = endRect.height() - startRect.height();
        deltaCenterX = endRect.centerX() - startRect.centerX();
        deltaCenterY = endRect.centerY() - startRect.centerY();
    }

    public RectF getEndRect() {
        return endRect;
    }

    public long getDuration() {
        return duration;
    }

    public RectF interpolate(long elapsedTime) {
        // Example: duration 300 and elapsed 150 give progress 0.5, while elapsed 600 is clamped to
        // 1 so the end rectangle holds.
        float progress = Math.min((float)elapsedTime / (float)duration, 1.0f);
        float deltaProgress = interpolator.getInterpolation(progress);
        float width = startRect.width() + deltaWidth * deltaProgress;
        float height = startRect.height() + deltaHeight * deltaProgress;
        float centerX = startRect.centerX() + deltaCenterX * deltaProgress;
        float centerY = startRect.centerY() + deltaCenterY * deltaProgress;
        // Edges are rebuilt from the center: centerX 50 and width 20 give left 40 and right 60.
        float left = centerX - width / 2;
        float top = centerY - height / 2;
        tempRect.set(left, top, left + width, top + height);
        return tempRect;
    }

}
