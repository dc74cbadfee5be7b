package loader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Makes the loader drawable of a style.
 */
public final class LoaderDrawables {

    private LoaderDrawables() {
    }

    public static LoaderDrawable create(LoaderStyle style) {
        switch (style) {
            case THREE_BOUNCE:
            default:
                return new ThreeBounce();
        }
    }

    /** Three dots in a row, each growing and shrinking in turn. */
    static final class ThreeBounce extends LoaderDrawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ThreeBounce() {
            super(1400);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float slot = bounds.width() / 3f;
            float radius = Math.min(slot, bounds.height()) / 2f;
            paint.setColor(color);
            paint.setAlpha(alpha);
            for (int i = 0; i < 3; i++) {
                // Each dot is 0.16 of a cycle behind the previous one; its size follows a triangle
                // wave that is 0 for the second half of its cycle.
                float t = (phase - 0.16f * (2 - i) + 1f) % 1f;
                float scale = t < 0.4f ? t / 0.4f : t < 0.8f ? (0.8f - t) / 0.4f : 0f;
                canvas.drawCircle(bounds.left + slot * i + slot / 2f, bounds.exactCenterY(), radius * scale, paint);
            }
        }
    }
}
