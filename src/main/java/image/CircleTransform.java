/*
 * A Glide transformation that center-crops an image to the requested size and then draws it with
 * rounded corners. The radius is dp times the system display density, so 12 dp at density 2.0
 * gives 24 px. Each instance keeps the radius it was built with. The static radius is overwritten
 * by every construction, and the public two-argument roundBitmap uses that static value.
 */
package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CircleTransform extends BitmapTransformation {

    // Shared by all instances: the last constructed transform sets the corner radius
    public static float radius = 0.0f;

    private final float cornerRadius;

    /**
     * The context argument is not read; the density comes from Resources.getSystem().
     */
    public CircleTransform(Context context, int dp) {
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
        cornerRadius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rectangle
        // matches the target view.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, source, cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        return roundBitmap(pool, bitmap, radius);
    }

    /**
     * A null bitmap returns null. Otherwise a pooled ARGB_8888 bitmap of the same size is reused,
     * or a new one is created if the pool returns null.
     */
    private static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap, float corner) {
        if (bitmap == null) return null;

        Bitmap result = pool.get(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With a CLAMP shader, drawRoundRect over the full bounds paints the source everywhere
        // except the corners, which stay transparent.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, corner, corner, paint);
        return result;

    }
}
