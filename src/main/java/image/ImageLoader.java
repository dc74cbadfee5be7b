/*
 * Static helpers that load images into views with Glide and can start a UCrop crop screen. Every
 * loader returns early on a null view or URL. The loaders differ only in request options:
 * placeholder and error drawables, rounding through CircleTransform or CircleCrop, center crop,
 * and caching. Each rounded-corner helper builds a new CircleTransform, which also resets that
 * class's shared static radius. loadImageWithCallback is the only helper that reports the result,
 * through ImageLoadCallback on the main thread.
 */
package image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvaro.stayfun_dev.R;
import com.yalantis.ucrop.UCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.logging.TempFileHelper;

import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class ImageLoader {

    /**
     * Crops into a new temporary file, capping the output size and fixing the aspect ratio. The
     * crop screen uses the mask color, a white toolbar text color and no bottom controls. The
     * result comes back to the activity's onActivityResult under UCrop.REQUEST_CROP. If the
     * temporary file cannot be created, the IOException is printed and no crop starts.
     */
    public static void startCrop(Activity context, Uri uri, int maxWidth, int maxHeight, float widthRatio, float heightRatio) {
        if (uri == null) return;

        try {
            Uri destinationUri = Uri.fromFile(TempFileHelper.createFile(context));
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.mask));
            options.setToolbarColor(ContextCompat.getColor(context, R.color.mask));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.mask));
            options.setHideBottomControls(true);
            options.setToolbarWidgetColor(ContextCompat.getColor(context, android.R.color.white));
            Intent intent = UCrop.of(uri, destinationUri)
                    .withMaxResultSize(maxWidth, maxHeight)
                    .withOptions(options)
                    .withAspectRatio(widthRatio, heightRatio)
                    .getIntent(context);

            // Sets the Intent.FLAG_GRANT_READ_URI_PERMISSION and Intent.FLAG_GRANT_WRITE_URI_PERMISSION flags
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            context.startActivityForResult(intent, UCrop.REQUEST_CROP);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the URL with default options, the same as loadUrl but typed for AppCompatImageView.
     */
    public static void loadAppCompatUrl(AppCompatImageView imageView, String url) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * The placeholder also serves as the error image. DiskCacheStrategy.ALL caches both the
     * downloaded data and the rounded result.
     */
    public static void loadRoundedCornersDefault(ImageView imageView, int dp, String url, int placeholder) {
        if (imageView == null || url == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new CircleTransform(imageView.getContext(), dp))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Matches loadRoundedCornersDefault except that dontAnimate shows the result without a
     * crossfade.
     */
    public static void loadRoundedCorners(ImageView imageView, int dp, String url, int placeholder) {
        if (imageView == null || url == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new CircleTransform(imageView.getContext(), dp))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * A resource id of -1 is treated as no image and skips the load.
     */
    public static void loadResource(ImageView imageView, int resId) {
        if (imageView == null || resId == -1) return;
        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

    /**
     * The placeholder also stands in when the load fails.
     */
    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions
                        .placeholderOf(placeholderResId)
                        .error(placeholderResId))
                .into(imageView);
    }

    /**
     * Skipping both the disk and memory caches makes every call fetch the URL again.
     */
    public static void loadWithPlaceholderSize(ImageView imageView, String url, int placeholderResId, int size) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions
                    .placeholderOf(placeholderResId)
                    .error(size))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * The second apply merges center-crop into the placeholder options already set, so the image
     * fills the view.
     */
    public static void loadWithPlaceholderCrop(ImageView imageView, String url, int placeholderResId) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions
                    .placeholderOf(placeholderResId)
                    .error(placeholderResId))
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }

    /**
     * Shows separate drawables while loading and on failure.
     */
    public static void loadWithPlaceholderAndError(ImageView imageView, String url, int placeholderResId, int errorResId) {
        if (imageView == null || url == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions
                    .placeholderOf(placeholderResId)
                    .error(errorResId))
                .into(imageView);
    }

    /**
     * Receives the outcome of loadImageWithCallback; both methods are posted to the main looper.
     */
    public interface ImageLoadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * CircleCrop masks the image to a circle rather than rounding its corners.
     */
    public static void loadImage(ImageView img, String imageUrl) {
        if (img == null || imageUrl == null) return;
        Glide.with(img.getContext())
                .load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img);
    }

    /**
     * Loads as a Bitmap with a fixed 12 dp corner radius and reports the outcome to the callback.
     */
    public static void loadImageWithCallback(ImageView img, String imageUrl, ImageLoadCallback callback) {
        if (img == null || imageUrl == null) return;
        Glide.with(img)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .transform(new CircleTransform(img.getContext(), 12))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Listener methods may run off the main thread, so the callback is posted
                        // through a Handler on the view context's main looper.
                        new Handler(img.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                        // Returning false leaves Glide's normal failure handling in place for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true below stops Glide from setting the bitmap itself, so this
                        // runnable sets it after calling onSuccess.
                        new Handler(img.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // If onSuccess throws, setImageBitmap is skipped and the exception
                                // is only printed.
                                try {
                                    callback.onSuccess();
                                    img.setImageBitmap(resource);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return true;
                    }
                }).into(img);
    }


}
