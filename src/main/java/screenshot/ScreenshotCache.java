package screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds one screenshot of an activity's window for a blurred prompt background. captureActivity
 * draws the window into a bitmap; getBlurredScreenshot gives a blurred copy of it at an eighth of
 * its size (the image view scales it up); recycleScreenshots frees both.
 */
public final class ScreenshotCache {

    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    private static Bitmap screenshot;
    private static Bitmap blurred;

    private ScreenshotCache() {
    }

    public static void captureActivity(Activity activity) {
        recycleScreenshots();
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screenshot));
    }

    public static Bitmap getBlurredScreenshot(ImageView target) {
        if (screenshot == null) return null;
        if (blurred == null) {
            int width = Math.max(1, screenshot.getWidth() / SCALE);
            int height = Math.max(1, screenshot.getHeight() / SCALE);
            blurred = blur(Bitmap.createScaledBitmap(screenshot, width, height, true));
        }
        return blurred;
    }

    public static void recycleScreenshots() {
        if (screenshot != null) screenshot.recycle();
        if (blurred != null) blurred.recycle();
        screenshot = null;
        blurred = null;
    }

    // A box blur, run horizontally then vertically, twice.
    private static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, 1, w);
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Blurs each of `lines` lines of `length` pixels; step is the distance between neighbours in a
    // line, stride the distance between lines.
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
