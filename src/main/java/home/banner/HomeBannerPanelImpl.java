/*
 * Builds the home screen's banner views and handles taps on banner images. getBigBannerView
 * inflates a looping RollPagerView once, caches its binding, and on later calls rebinds new banner
 * data into the same view. Each pager it creates is registered so stopRolling and resumeRolling
 * can pause and restart them together until clear resets everything. A tap on a banner image goes
 * through bindClick, which ignores empty URLs, sends deep links to DeepLinkHandler, and otherwise
 * opens the link, possibly behind a confirmation dialog.
 */
package home.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconBinding;
import app.databinding.RollPagerBaseBinding;
import app.databinding.SingleImageBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.logging.DeepLinkHandler;
import app.util.DisplayUtils;
import image.ImageLoader;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import ui.spacing.DensityConverter;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * bannerCache keeps the inflated big-banner binding so later calls rebind it instead of inflating
 * again. rollPagers collects every pager created since the last clear() so all of them can be
 * stopped and resumed together.
 */
public class HomeBannerPanelImpl implements BannerPanel {
    /**
     * Used only as the parent for layout params when inflating; the built views are returned to
     * the caller rather than added here.
     */
    public ViewGroup container;
    public HashMap<String, Object> bannerCache = new HashMap<>();
    /**
     * Holds ids whose dialog has been confirmed, so openLinkWithLogin asks at most once per id
     * until clear.
     */
    public HashSet<String> openedUrls = new HashSet<>();
    /**
     * Supplies the message dialog shown before a link that needs login.
     */
    public MessageDialogProvider progressHelper;
    public List<RollPagerView> rollPagers = new ArrayList();

    public HomeBannerPanelImpl(ViewGroup parent, MessageDialogProvider progressHelper) {
        this.container = parent;
        this.progressHelper = progressHelper;
    }

    @Override
    public void stopRolling() {
        for (RollPagerView r : rollPagers) {
            r.pause();
        }
    }

    @Override
    public void resumeRolling() {
        for (RollPagerView r : rollPagers) {
            try {
                // Pagers with one banner or none stay paused, matching bindBigBannerData; the
                // check applies only when the adapter is this class's BannerPagerAdapter.
                if (r.getViewPager().getAdapter() instanceof BannerPagerAdapter
                        && ((BannerPagerAdapter) r.getViewPager().getAdapter()).getRealCount() <= 1)
                    continue;
                if (!r.isPlaying()) {
                    r.resume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createView() {
        IconBinding iconBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.icon, container, false);
        return iconBinding.getRoot();
    }

    @Override
    public void clear() {
        // The cache, the opened ids and the pagers are reset; old pagers are paused first, and the
        // next getBigBannerView inflates and adds a new one.
        stopRolling();
        rollPagers.clear();
        bannerCache.clear();
        openedUrls.clear();
    }

    @Override
    public View getBigBannerView(List<PublicBannerEntity> banners) {
        RollPagerBaseBinding rollPagerBaseBinding;
        // Only this one key is ever stored, so a fresh inflate happens on first use and again
        // after clear.
        if (bannerCache.isEmpty()
                || !bannerCache.containsKey("KEY_BIG_BANNER")) {
            rollPagerBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.roll_pager_base, container, false);
            bindBigBannerData(rollPagerBaseBinding, banners);
            // Registered only when inflated, so rebinding the cached view never adds the same
            // pager twice.
            rollPagers.add(rollPagerBaseBinding.rollPager);
            bannerCache.put("KEY_BIG_BANNER", rollPagerBaseBinding);
        } else {
            // A cached value of another type makes this return null instead of inflating a second
            // pager.
            if (!(bannerCache.get("KEY_BIG_BANNER") instanceof RollPagerBaseBinding)) {
                return null;
            }
            rollPagerBaseBinding = (RollPagerBaseBinding) bannerCache.get("KEY_BIG_BANNER");
            bindBigBannerData(rollPagerBaseBinding, banners);
            return rollPagerBaseBinding.getRoot();
        }

        return rollPagerBaseBinding.getRoot();
    }

    public final void openLinkWithLogin(Context context, String id, boolean needsLogin, String message,
                                        String url, String title) {
        // Holds true when id is not yet in openedUrls; with needsLogin also true the dialog is
        // shown, otherwise the link opens at once.
        boolean isOpenedBefore = !openedUrls.contains(id);
        if (needsLogin && isOpenedBefore) {
            progressHelper.showDialog();
            progressHelper.setMessage(message);
            progressHelper.setCallback(new DialogCallback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm() {
                    openedUrls.add(id);
                    openExternalLink(context, url, title);
                }
            });
        } else {
            // This path always opens the in-app web view, without the substring check that
            // openExternalLink makes.
            context.startActivity(WebViewActivity.createIntent(context, url, title, true));
        }
    }

    public void bindClick(View target, String identifier, boolean needsLogin, String message, String url, String name) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(url))
                    return;

                // Deep links skip both the dialog and the web view.
                if(DeepLinkHandler.isDeepLink(url))
                    DeepLinkHandler.openDeepLink(view.getContext(),url);
                else
                    openLinkWithLogin(view.getContext(), identifier, needsLogin, message, url, name);
            }
        });
    }

    public final void bindBigBannerData(RollPagerBaseBinding rollPagerBaseBinding, List<PublicBannerEntity> banners) {
        rollPagerBaseBinding.rollPager.setHintView(new IconHintView(rollPagerBaseBinding.getRoot().getContext(), R.drawable.product_rollpager_indicator_s,
                R.drawable.product_rollpager_indicator_us, DisplayUtils.dpToPx(20f, StayFunApplication.getAppContext())));
        // Bottom hint padding is 20 dp, converted for the container's display density.
        rollPagerBaseBinding.rollPager.setHintPadding(
                0, 0, 0, (int) new DensityConverter(container.getContext()).dpToPx(20));
        // A new adapter is set on every bind, so rebinding replaces the old banner list rather
        // than adding to it.
        rollPagerBaseBinding.rollPager.setAdapter(new BannerPagerAdapter(rollPagerBaseBinding.rollPager, banners));
        // A list of one banner or none pauses the pager and removes the dot hints; a null list
        // gets an adapter counting 0 but is not paused here.
        if (banners != null && banners.size() <= 1) {
            rollPagerBaseBinding.rollPager.pause();
            rollPagerBaseBinding.rollPager.setHintView(null);
        }
    }

    public final void openExternalLink(Context context, String externalUrl, String name) {
        // A URL containing the checked substring goes to whichever app handles ACTION_VIEW; every
        // other URL opens in the in-app WebViewActivity.
        if (externalUrl.contains("line.me")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
            context.startActivity(intent);
        } else {
            context.startActivity(WebViewActivity.createIntent(context, externalUrl, name, true));
        }
    }


    public class BannerPagerAdapter extends LoopPagerAdapter {
        public List<PublicBannerEntity> items;

        public BannerPagerAdapter(RollPagerView rollPagerView, List<PublicBannerEntity> items) {
            super(rollPagerView);
            this.items = items;
        }

        @Override
        public int getRealCount() {
            // A null list counts as empty, so resumeRolling also leaves such a pager paused.
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            SingleImageBinding imageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(container.getContext()), R.layout.single_image, HomeBannerPanelImpl.this.container, false);
            // The first tap installs the bindClick listener on the image and fires it at once
            // through callOnClick; later taps reach that listener directly. needsLogin is false,
            // so links that are not deep links open the web view with no dialog.
            imageBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeBannerPanelImpl.this.bindClick(v, "", false, "", items.get(position).getUrl(), items.get(position).getName());
                    v.callOnClick();
                }
            });
            ImageLoader.loadRoundedCorners(imageBinding.image, 3, items.get(position).getAppImageUrl(), R.drawable.default_stayfun_icon_3x);
            return imageBinding.getRoot();
        }
    }
}
