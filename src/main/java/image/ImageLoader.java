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

import e1.d_2;

import app.logging.TempFileHelper;

import java.io.IOException;

import m1.i_2;

import v1.g_2;
import v1.h_2;

import y0.c_2;

public class ImageLoader {

    /**
     * A null uri does nothing. The cropped image is written to a new temp file, and the result
     * comes back to the activity under UCrop.REQUEST_CROP.
     */
    public static void startCrop(Activity context, Uri uri, int maxWidth, int maxHeight, float widthRatio, float heightRatio) {
        if (uri == null) return;

        try {
            Uri destinationUri = Uri.fromFile(TempFileHelper.createFile(context));
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(n.a_2.d(context, R.color.mask));
            options.setToolbarColor(n.a_2.d(context, R.color.mask));
            options.setStatusBarColor(n.a_2.d(context, R.color.mask));
            options.setHideBottomControls(true);
            options.setToolbarWidgetColor(n.a_2.d(context, android.R.color.white));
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

    public static void loadAppCompatUrl(AppCompatImageView imageView, String url) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .t(url)
                .x0(imageView);
    }

    public static void loadRoundedCornersDefault(ImageView imageView, int dp, String url, int placeholder) {
        if (imageView == null || url == null) return;
        c_2
                .t(imageView.getContext())
                .w(new h_2()
                        .q0(placeholder)
                        .i(placeholder)
                        .f0(new CircleTransform(imageView.getContext(), dp))
                        .f(d_2.a))
                .t(url)
                .x0(imageView);
    }

    public static void loadRoundedCorners(ImageView imageView, int dp, String url, int placeholder) {
        if (imageView == null || url == null) return;
        c_2
                .t(imageView.getContext())
                .w(new h_2()
                        .q0(placeholder)
                        .i(placeholder)
                        .f0(new CircleTransform(imageView.getContext(), dp))
                        .f(d_2.a))
                .t(url)
                .k()
                .x0(imageView);
    }

    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .t(url)
                .x0(imageView);
    }

    public static void loadResource(ImageView imageView, int resId) {
        // -1 means no resource, and the call is skipped.
        if (imageView == null || resId == -1) return;
        c_2.t(imageView.getContext())
                .s(resId)
                .x0(imageView);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .w(h_2
                        .q0(placeholderResId)
                        .i(placeholderResId))
                .t(url)
                .x0(imageView);
    }

    /**
     * size is used where the other loaders pass a second resource id.
     */
    public static void loadWithPlaceholderSize(ImageView imageView, String url, int placeholderResId, int size) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .w(h_2
                    .q0(placeholderResId)
                    .i(size))
                .t(url)
                .f(d_2.b)
                .e0(true)
                .x0(imageView);
    }

    public static void loadWithPlaceholderCrop(ImageView imageView, String url, int placeholderResId) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .w(h_2
                    .q0(placeholderResId)
                    .i(placeholderResId))
                .t(url)
                .a(h_2.m0())
                .x0(imageView);
    }

    public static void loadWithPlaceholderAndError(ImageView imageView, String url, int placeholderResId, int errorResId) {
        if (imageView == null || url == null) return;
        c_2.t(imageView.getContext())
                .w(h_2
                    .q0(placeholderResId)
                    .i(errorResId))
                .t(url)
                .x0(imageView);
    }

    public interface ImageLoadCallback {
        void onSuccess();

        void onFailure();
    }

    public static void loadImage(ImageView img, String imageUrl) {
        if (img == null || imageUrl == null) return;
        c_2.t(img.getContext())
                .t(imageUrl).a(h_2.l0(new i_2()))
                .x0(img);
    }

    /**
     * The rounded-corner radius is fixed at 12 dp here, which also resets CircleTransform's shared
     * radius.
     */
    public static void loadImageWithCallback(ImageView img, String imageUrl, ImageLoadCallback callback) {
        if (img == null || imageUrl == null) return;
        c_2.t(img.getContext())
                .w(new h_2()
                        .f0(new CircleTransform(img.getContext(), 12))
                        .f(d_2.a))
                .i()
                .C0(imageUrl)
                .z0(new g_2<Bitmap>() {
                    @Override
                    public boolean g(GlideException e, Object model, w1.h_2<Bitmap> target, boolean isFirstResource) {
                        // The failure callback is posted to the main looper so callers may touch
                        // views.
                        new Handler(img.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean i(Bitmap resource, Object model, w1.h_2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // onSuccess runs before the bitmap is set. An exception from either is
                        // printed and does not reach the loader.
                        new Handler(img.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onSuccess();
                                    img.setImageBitmap(resource);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    }
                }).F0();
    }


}
