/*
 * Keeps one Picasso instance, built with RGB_565 bitmaps and registered as Picasso's process-wide
 * singleton, behind a singleton ImageLoader. The static load methods replace the shared request,
 * and the fluent setters change that same request. loadInto or intoView then starts the load, so
 * each chain must finish before another caller begins a new one. CircleTransform crops results
 * into a centred circle.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syvaro.stayfun.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.squareup.picasso.Transformation;

@Deprecated
public class ImageLoader {

    public static ImageLoader instance;

    /**
     * The request being configured. It is null until a load method runs, so a setter called before
     * one throws.
     */
    public RequestCreator request;
    public Picasso picasso;

    public ImageLoader(Context context) {
        this.picasso = new Picasso.Builder(context).defaultBitmapConfig(Bitmap.Config.RGB_565).build();

        // Picasso accepts this registration only once per process, so construction must go through
        // getInstance.
        Picasso.setSingletonInstance(picasso);
    }

    public static ImageLoader loadResource(Context context, int res) {
        ImageLoader instance = getInstance(context);
        instance.setResource(res);
        return instance;
    }

    public static ImageLoader loadUrl(Context context, String url) {
        return load(context, url, true);
    }

    public static ImageLoader load(Context context, String url, boolean applyHolder) {
        ImageLoader instance = getInstance(context);
        instance.setUrl(url, applyHolder);
        return instance;
    }

    public static ImageLoader getInstance(Context context) {
        if ( instance != null ) return instance;

        synchronized ( ImageLoader.class ) {
            if ( instance != null ) return instance;
            instance = new ImageLoader(context);
        }

        return instance;
    }

    public ImageLoader setPlaceholderAndError(int res) {
        setPlaceholderResource(res);
        setErrorResource(res);

        return this;
    }

    public ImageLoader setPlaceholderResource(int res) {
        this.request.placeholder(res);
        return this;
    }

    /**
     * fit waits until the view has a size and supplies the target dimensions that centerCrop
     * needs.
     */
    public void loadInto(ImageView imageView) { request.fit().centerCrop().into(imageView); }

    public void intoView(ImageView imageView) {
        request.into(imageView);
    }

    public final ImageLoader setResource(int res) {
        this.request = picasso.load(res);
        return this;
    }

    public final void setUrl(String url, boolean applyHolder) {
        // Empty URLs become null because Picasso rejects an empty path but accepts null.
        this.request = picasso.load(TextUtils.isEmpty(url) ? null : url);
        if ( applyHolder ) {
            setPlaceholderResource(R.drawable.ic_user);
            setErrorResource(R.drawable.ic_user);
        }
    }

    public ImageLoader setErrorResource(int res) {
        this.request.error(res);
        return this;
    }

    public ImageLoader applyCircleTransform() {
        try {
            this.request.transform(new CircleTransform());
        } catch ( Exception e ) { e.printStackTrace(); }

        return this;
    }

    public class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // Example: a 200×100 source gives size 100 with offsets x 50 and y 0, which is the
            // centred square.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // The input is recycled only when createBitmap made a new bitmap; if the source itself
            // came back, it is still needed for drawing.
            if ( squaredBitmap != source ) source.recycle();

            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);

            Paint paint  = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // The circle is already drawn into output, so the intermediate square is no longer
            // needed.
            squaredBitmap.recycle();
            return output;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, which keeps circular results apart from
            // plain results of the same image.
            return "circle";
        }
    }
}
