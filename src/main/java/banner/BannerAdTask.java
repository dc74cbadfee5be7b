/*
 * load stores the queue callback and asks adsApi for an ad. A non-null result is kept and reported
 * done, null is reported skipped, and an error is reported done. show takes the kept ad and builds
 * a fresh dialog with the picture centred and a close button in the top corner. It then records
 * the show by the ad's serial number. cancel dismisses any open dialog.
 */
package banner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.ad.AdTask;
import app.ad.FullScreenAdvertisingDelegate.Callback;
import app.logging.DeepLinkHandler;
import app.repository.contracts.AdsApi;

import com.syvaro.stayfun_dev.entity.AdsEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import image.ImageLoader;

/**
 * The banner ad step of the full-screen ad queue: loads today's unread ad (getAds answers null once
 * it has been read), shows it in a full-screen dialog and records the show, so it appears once.
 * Tapping the picture opens its link; closing ends the task.
 */
public class BannerAdTask implements AdTask {

    private final Context context;
    private final AdsApi adsApi;
    private AdsEntity ad;
    /**
     * Kept from load so the dialog's handlers can report the task done later; null until load
     * runs.
     */
    private Callback callback;
    /**
     * Kept so cancel and the next createDialog can dismiss it.
     */
    private Dialog dialog;

    public BannerAdTask(Context context, AdsApi adsApi) {
        this.context = context;
        this.adsApi = adsApi;
    }

    /**
     * True while a loaded ad has not been shown yet.
     */
    @Override
    public boolean hasNext() {
        return ad != null;
    }

    @Override
    public void load(Callback callback) {
        this.callback = callback;

        adsApi.getAds(new IApiCallback<AdsEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AdsEntity result) {
                // null means there is no unread ad today.
                if (result == null) {
                    callback.onTaskSkipped();
                } else {
                    ad = result;
                    callback.onTaskDone();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Reports done without touching ad, so hasNext keeps its previous answer, which is
                // false for a fresh task.
                callback.onTaskDone();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Precondition: hasNext() is true.
     */
    @Override
    public void show() {
        AdsEntity shown = ad;
        // Cleared before the dialog is built, so hasNext is already false while it shows; the
        // local copy still feeds the show record.
        ad = null;
        createDialog(shown).show();
        adsApi.updateAdShowRecord(shown.getAdsTypeRelationSerialNo());
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Also calls adsApi.cancel, whether or not a dialog is open.
        adsApi.cancel();
    }

    private Dialog createDialog(final AdsEntity data) {
        // Only one dialog is held; an earlier one is dismissed before the field is replaced.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);

        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setContentDescription(data.getTitle());
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageLoader.loadUrl(image, data.getFileurl());

        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        image.setOnClickListener(v -> {
            String url = data.getLink();
            // With no link the tap is ignored and the dialog stays open.
            if (TextUtils.isEmpty(url)) return;
            dialog.dismiss();
            // Deep links go to DeepLinkHandler; any other non-empty link opens in WebViewActivity
            // with the ad title.
            if (DeepLinkHandler.isDeepLink(url)) {
                DeepLinkHandler.openDeepLink(context, url);
            } else {
                context.startActivity(WebViewActivity.createIntent(context, url, data.getTitle(), false));
            }
            // load already reported done on success, so the queue gets onTaskDone again here when
            // the user leaves the ad.
            if (callback != null) callback.onTaskDone();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onTaskDone();
        });

        dialog.setContentView(root);
        // Not cancelable, so the back key does not close it; only the close button or a tap on a
        // linked picture ends it.
        dialog.setCancelable(false);
        return dialog;
    }
}
