/*
 * Builds banner views for a host container and routes taps on banner images to deep links, an
 * in-app web view or an external viewer. createBannerView inflates a looping pager once, caches
 * its binding and rebinds new data on later calls. BannerPagerAdapter gives each pager page its
 * image and a click handler. Taps pass through bindClick to openLink, which can put a link behind
 * a confirm dialog that is shown once per key until clearCache. startRolling and pauseRolling act
 * on every pager collected in pagers.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.util.DisplayUtils;

import app.databinding.RollPagerBaseBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.SingleImageBinding;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import ui.spacing.DensityConverter;

import image.ImageLoader;

import app.logging.DeepLinkHandler;

public class BannerPresenter implements BannerView {

    /**
     * Holds inflated bindings by string key; only KEY_BIG_BANNER is used, and it stores a
     * RollPagerBaseBinding.
     */
    public HashMap<String, Object> viewCache = new HashMap<>();

    /**
     * Every pager inflated by createBannerView. clearCache leaves this list untouched, so a pager
     * inflated after clearCache is added beside the earlier ones.
     */
    public List<RollPagerView> pagers = new ArrayList<>();
    /**
     * Keys whose confirm dialog has been accepted; openLink skips the dialog for these keys.
     */
    public HashSet<String> openedLinks = new HashSet<>();
    /**
     * Supplies the inflater context and the layout parent for every inflated view; no view is
     * attached to it here.
     */
    public ViewGroup container;
    public MessageDialogProvider confirmDialog;

    public BannerPresenter(ViewGroup container, MessageDialogProvider confirmDialog) {
        this.container = container;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void startRolling() {
        // Pauses each pager whatever its page count.
        for (RollPagerView rolling : pagers) {
            rolling.pause();
        }
    }

    @Override
    public void pauseRolling() {
        for (RollPagerView rolling : pagers) {
            try {
                // Pagers with at most one real page are skipped, so a single banner stays still as
                // setupBanner left it. Other pagers resume only when they are not already playing.
                if (rolling.getViewPager().getAdapter() instanceof BannerPagerAdapter && ((BannerPagerAdapter) rolling.getViewPager().getAdapter()).getRealCount() <=1) {
                    continue;
                }
                if (!rolling.isPlaying()) {
                    rolling.resume();
                }
            } catch (Exception e) {
                // An exception from one pager is printed and the loop moves on to the next.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createView(){
        ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext())
                , R.layout.layout_menu_static_banner, container, false);
        // The cast throws ClassCastException if the layout's generated binding is not
        // ImageOnlyBinding.
        ImageOnlyBinding binding = (ImageOnlyBinding) viewBinding;
        return binding.getRoot();
    }

    @Override
    public void clearCache(){
        viewCache.clear();
        openedLinks.clear();
    }

    public View createBannerView(List<PublicBannerEntity> data) {
        // On the first call, or the first after clearCache, this inflates, binds and caches the
        // pager and registers it for rolling control.
        if (viewCache.isEmpty() || !viewCache.containsKey("KEY_BIG_BANNER")) {
            ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.roll_pager_base, container, false);
            RollPagerBaseBinding binding = (RollPagerBaseBinding) viewBinding;
            setupBanner(binding, data);
            pagers.add(binding.rollPager);
            viewCache.put("KEY_BIG_BANNER", binding);
            return binding.getRoot();
        } else {

            Object object = viewCache.get("KEY_BIG_BANNER");
            // Later calls reuse the cached root with a fresh adapter; a cached value of another
            // type yields null.
            if(!(object instanceof RollPagerBaseBinding)) return null;
            RollPagerBaseBinding binding = (RollPagerBaseBinding) object;

            setupBanner(binding, data);
            return binding.getRoot();


        }
    }

    /**
     * Sets the indicator and a 20 dp bottom padding, then installs a new adapter over data. A list
     * of zero or one banner pauses the pager and removes the indicator. Null data keeps both, and
     * the adapter then reports zero pages.
     */
    public final void setupBanner(RollPagerBaseBinding binding, List<PublicBannerEntity> data) {
        binding.rollPager.setHintView(new IconHintView(binding.getRoot().getContext(), R.drawable.ic_banner_hint_selector,
                R.drawable.ic_banner_hint_normal_selector, DisplayUtils.dpToPx(20.0F, StayFunApplication.getAppContext())));
        binding.rollPager.setHintPadding(0, 0, 0, (int) new DensityConverter(container.getContext()).dpToPx(20.0F));
        binding.rollPager.setAdapter(new BannerPagerAdapter(binding.rollPager, data));
        if(data != null && data.size() <= 1){
            binding.rollPager.pause();
            binding.rollPager.setHintView(null);
        }
    }

    /**
     * Looping adapter that renders one rounded image per banner and wires its tap to that banner's
     * URL and name.
     */
    public class BannerPagerAdapter extends LoopPagerAdapter {

        public List<PublicBannerEntity> banners;

        public BannerPagerAdapter(RollPagerView rollView, List<PublicBannerEntity> banners) {
            super(rollView);
            this.banners = banners;
        }

        @Override
        public int getRealCount() {
            return banners == null ? 0 : banners.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Inflated with the presenter's container as layout parent, not the pager's container;
            // only the context comes from the argument.
            SingleImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_single_image,
                    BannerPresenter.this.container, false);

            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap replaces the image's listener with the one from bindClick
                    // (empty key, no alert). callOnClick then runs that new listener at once, so
                    // the first tap already opens the link.
                    outerInstance().bindClick(v, "", false, ""
                            , banners.get(position).getUrl(),  banners.get(position).getName());
                    v.callOnClick();
                }
            });

            // Loads the banner's app image with rounded corners, passing 3 and the default banner
            // drawable.
            ImageLoader.loadRoundedCornersDefault(binding.image, 3, banners.get(position).getAppImageUrl(), R.drawable.default_banner);
            return binding.getRoot();
        }

        final BannerPresenter outerInstance() {
            return BannerPresenter.this;
        }
    }



    /**
     * Installs a click listener that ignores null or empty URLs and sends deep links to
     * DeepLinkHandler. Any other URL goes to openLink together with its key and alert settings.
     */
    public void bindClick(View itemView,
                          String key,
                          boolean needAlert, String alertMsg,
                          String url, String name){
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(url)) return;
                if (DeepLinkHandler.isDeepLink(url)) {
                    DeepLinkHandler.openDeepLink(v.getContext(), url);
                } else {
                    openLink(v.getContext(), key, needAlert, alertMsg
                            , url,  name);
                }
            }
        });
    }

    /**
     * The confirm dialog appears only when needAlert is set and key is not yet in openedLinks.
     * Confirming records key and calls openUrl; dismissing does nothing. In every other case the
     * URL opens in WebViewActivity directly, without going through openUrl.
     */
    public final void openLink(final Context context,final String key, boolean needAlert,
                          String message ,
                          final String url , final String name) {
        boolean showAlert = !openedLinks.contains(key);
        if (needAlert && showAlert) {
            // The dialog is shown before its message and callback are set.
            confirmDialog.showDialog();
            confirmDialog.setMessage(message);
            confirmDialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    openedLinks.add(key);
                    openUrl(context, url , name);
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            context.startActivity(WebViewActivity.createIntent(context, url, name, true));
        }
    }

    /**
     * Uses a plain substring test, so any URL containing line.me, even inside a query such as
     * ?ref=line.me, goes to an ACTION_VIEW intent. All other URLs open in WebViewActivity. url
     * must not be null.
     */
    public final void openUrl(Context context, String url , String name){
        if(url.contains("line.me"))
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        else
            context.startActivity(WebViewActivity.createIntent(context, url, name, true));
    }


}
