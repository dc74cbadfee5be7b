/*
 * Builds the mall screen's sections (main and secondary banners, a paged hot-store grid, rankings,
 * theme shops, tabbed product pages, announcements) and binds entity data to them. Each public
 * bind method inflates a binding the first time its cache key is seen and stores it in viewCache.
 * Later calls rebind that same binding and return the same root view. Item and banner taps go
 * through bindDirectClick or bindLoginClick, which install a link listener on the tapped view and
 * are followed at once by callOnClick. That listener handles deep links, the privacy gate or a
 * one-time hint dialog before opening a page. Banner pagers are kept in rollPagers so showLoading
 * and hideLoading can pause and resume auto-play, and clear resets the caches, the confirmed hint
 * keys and the pagers.
 */
package app.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.FirebaseEventLogger;
import collection.ListUtil;
import app.databinding.LayoutMallDefaultHeaderBinding;
import app.databinding.BaseLayoutBinding;
import app.databinding.BasePhotoBannerBinding;
import app.databinding.BaseRecyclerBinding;
import app.databinding.BannerBinding;
import app.databinding.ImageBaseBinding;
import app.databinding.LayoutMallRankingListBinding;
import app.databinding.RecyclerCardBinding;
import app.databinding.SingleImageBinding;
import app.databinding.TabPagerBinding;
import app.databinding.LayoutMallAnnoucementTagBinding;
import app.databinding.LayoutMallAnnoucementBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import display.DensityUtils;
import app.grid.TwoRowArranger;
import app.logging.DeepLinkHandler;
import app.logging.Logger;
import app.privacy.PrivacyPresenter;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import app.util.DisplayUtils;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.billboard.BillboardDetailActivity;
import com.syvaro.stayfun_dev.entity.MallAnnouncementEntity;
import com.syvaro.stayfun_dev.entity.MallAnnouncementTagEntity;
import com.syvaro.stayfun_dev.entity.MallBannerEntity;
import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.entity.MallHotStoreEntity;
import com.syvaro.stayfun_dev.entity.MallRankingEntity;
import com.syvaro.stayfun_dev.entity.MallTabEntity;
import com.syvaro.stayfun_dev.entity.MallThemeShopEntity;
import com.syvaro.stayfun_dev.view.ui.pager_recy_manager.GridPageSnapHelper;
import com.syvaro.stayfun_dev.view.ui.pager_recy_manager.PagerGridLayoutManager;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.shopping_mall.ShoppingMallViewModel;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.hintview.IconHintView;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates mall section views and binds mall data to them, reusing cached bindings.
 */
public class MallSectionBuilder implements MallSectionRenderer {
    /**
     * Every binding is inflated from this parent's context with attachToRoot false, so it supplies
     * only layout params. Callers must add the returned views to a container themselves.
     */
    ViewGroup parent;
    /**
     * Used only to report submitMall(key) after the user confirms a hint dialog.
     */
    ShoppingMallViewModel viewModel;
    /**
     * Its checkPrivacy gates every link flagged juDoDoShop; the web page opens only from the
     * callback's onAccepted.
     */
    PrivacyPresenter loginGate;
    /**
     * One dialog provider shared by all hint messages; the message and callback are replaced on
     * each show, so only the latest callback is live.
     */
    MessageDialogProvider loginPrompter;

    /**
     * Maps a cache key to its binding. Single-instance sections use fixed string keys, while
     * rankings, theme shops and tabs use their entity serial number, so all these share one key
     * space. Values are stored as Object and checked with instanceof on reuse, so a key held by
     * another binding type makes the bind method return null.
     */
    HashMap<String, Object> viewCache = new HashMap<>();
    /**
     * Keys whose hint dialog was confirmed; a key in this set skips the dialog and opens directly.
     * A null key is allowed by HashSet, so all null keys share one entry. It is emptied by clear()
     * and at the start of every bindHotStore call.
     */
    HashSet<String> shownKeys = new HashSet<>();

    /**
     * Auto-playing banner pagers. A pager is added only when its banner binding is first inflated,
     * so each pager appears once until clear() empties the list.
     */
    List<RollPagerView> rollPagers;
    /**
     * Last hot-store grid page reported to onPageChanged, used to tell swipe direction. It starts
     * at 0 and clear() does not reset it.
     */
    int lastPage = 0;

    /**
     * Only stores collaborators and creates the pager list; no view is inflated until a bind
     * method runs.
     */
    public MallSectionBuilder(ViewGroup parent, ShoppingMallViewModel viewModel, PrivacyPresenter loginGate, MessageDialogProvider loginPrompter) {
        this.rollPagers = new ArrayList<>();
        this.parent = parent;
        this.viewModel = viewModel;
        this.loginGate = loginGate;
        this.loginPrompter = loginPrompter;

    }

    /**
     * Main banner setup: icon dot hints with a 20dp margin argument, and a BannerAdapter with
     * mainBanner true, so pages get rounded images and open links through bindLoginClick. A null
     * list leaves auto-play untouched, and the adapter reports 0 pages.
     */
    private void bindBigBanner(BasePhotoBannerBinding bannerBinding, MallEntity.MallData<MallBannerEntity> data) {
        bannerBinding.banner.setHintView(new IconHintView(bannerBinding.getRoot().getContext(), R.drawable.point_unselected, R.drawable.point_selected, DensityUtils.dpToPx(20.0f, StayFunApplication.getAppContext())));
        bannerBinding.banner.setAdapter(new BannerAdapter(bannerBinding.banner, data.getDataList(), true));
        if (data.getDataList() != null) {
            // With zero or one banner there is nothing to rotate, so auto-play stops. hideLoading
            // skips pagers with one page or fewer, so it does not restart them.
            if (data.getDataList().size() <= 1) {
                bannerBinding.banner.pause();
            }
        }
    }

    /**
     * Secondary banner setup: the color-point hint uses transparent for both states, so no page
     * dots are visible. mainBanner false makes the adapter load placeholder-backed images and use
     * bindDirectClick. The same one-page pause rule as the main banner applies.
     */
    private void bindSubBanner(BannerBinding bannerBinding, MallEntity.MallData<MallBannerEntity> data) {
        bannerBinding.bannerPager.setHintView(new ColorPointHintView(bannerBinding.getRoot().getContext(), android.R.color.transparent, android.R.color.transparent));
        bannerBinding.bannerPager.setAdapter(new BannerAdapter(bannerBinding.bannerPager, data.getDataList(), false));
        if (data.getDataList() != null) {
            if (data.getDataList().size() <= 1) {
                bannerBinding.bannerPager.pause();
            }
        }
    }

    /**
     * Lays out hot stores as a paged grid of five columns and one or two rows, with a page
     * indicator underneath. It runs on first inflate and on every rebind of the same RecyclerView,
     * so the old adapter and fling listener are removed first.
     */
    private void bindHotStoreView(BaseLayoutBinding layoutBinding, MallEntity.MallData<MallHotStoreEntity> data) {
        DisplayMetrics metrics = layoutBinding.getRoot().getContext().getResources().getDisplayMetrics();

        layoutBinding.itemList.setAdapter(null);
        // A SnapHelper throws IllegalStateException when attached to a RecyclerView that already
        // has an OnFlingListener. Clearing the listener left by the previous GridPageSnapHelper
        // lets a rebind attach a new one.
        if (layoutBinding.itemList.getOnFlingListener() != null) {
            layoutBinding.itemList.setOnFlingListener(null);
        }
        int lineCount = 5;
        int itemMargin = 15;
        int viewPadding = 15;
        // Width of one of the five columns with 15dp gaps and 15dp side padding, computed from the
        // full screen width rather than the parent's width.
        int itemWidth = computeColumnWidth(layoutBinding.getRoot().getContext(), metrics.widthPixels, lineCount, itemMargin, viewPadding);
        int gridExtraSpaceDp = 27;
        int encodeRow = 1;
        // Two rows only when there are more than five stores. Size 4 gives 4/5 = 0, one row. Size
        // 5 gives 1 with remainder 0, one row. Size 6 gives 1 with remainder 1, two rows. Size 10
        // gives 2, two rows.
        if ((data.getDataList().size() / 5 >= 1) && !((data.getDataList().size() / 5 == 1) && (data.getDataList().size() % 5 == 0))) {
            encodeRow = 2;
        }

        // Fixes the list height to exactly the chosen number of rows plus 27dp spacing between and
        // around them; see computeItemHeight.
        layoutBinding.itemList.getLayoutParams().height = computeItemHeight(layoutBinding.getRoot().getContext(), itemWidth, encodeRow, gridExtraSpaceDp);
        // Built with the row count chosen above and the same column count 5 used for the width
        // calculation.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
                encodeRow, 5, 1);
        layoutBinding.itemList.setLayoutManager(gridLayoutManager);
        new GridPageSnapHelper().attachToRecyclerView(layoutBinding.itemList);

        attachPageIndicator(gridLayoutManager, layoutBinding);

        // On an item tap the handler replaces the tapped view's click listener with one carrying
        // that item's link data. It then fires it with callOnClick, so the same tap opens the
        // link.
        layoutBinding.itemList.setAdapter(new MallHotStoreAdapter(data.getDataList(), itemWidth, new ItemClickHandler() {
            @Override
            public void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
                bindDirectClick(view, juDoDoShop, key, showHintMessage, hintMessage, url, title);
                view.callOnClick();
            }
        }));
    }

    /**
     * Drives a track (panelLayout) sized 15dp per page and an overlay that slides inside it.
     * pageCount is a one-element array so the anonymous listener can write a value that
     * onPageSelected later reads.
     */
    private void attachPageIndicator (PagerGridLayoutManager gridLayoutManager, BaseLayoutBinding layoutBinding){
        final int [] pageCount =new int [1];
        gridLayoutManager.setOnPageChangeListener(new PagerGridLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageCountChanged(int count) {
                pageCount[0] =count;
                Logger.logDebug("page_size:"+ count);
                // The indicator appears only with two or more pages; for example, 3 pages gives a
                // 45dp-wide track, and 1 page hides it.
                if (count > 1) {
                    layoutBinding.panelLayout.setVisibility(View.VISIBLE);
                    layoutBinding.panelLayout.getLayoutParams().width = DisplayUtils.dpToPx(15f * count, layoutBinding.getRoot().getContext());
                } else {
                    layoutBinding.panelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-direction analytics use the builder-wide lastPage, not a per-grid value.
                onPageChanged(position, layoutBinding.getRoot().getContext());
                // Right-aligns the overlay for the last page and steps it left one overlay width
                // per earlier page. With a 45px panel, a 15px overlay and 3 pages, page 0 gives 45
                // - 3*15 = 0 and page 2 gives 45 - 1*15 = 30. It uses the laid-out widths, not the
                // layout param set in onPageCountChanged.
                float translationX = layoutBinding.panelLayout.getWidth() - (pageCount[0] - position) * layoutBinding.overlayView.getWidth();
                layoutBinding.overlayView.animate().translationX(translationX).setDuration(100).start();
            }
        });
    }

    /**
     * Binds a ranking as a vertical product list. The ranking name goes into emptyText. Nested
     * scrolling is disabled so an enclosing scroll container handles the scrolling.
     */
    private void bindRankingView(LayoutMallRankingListBinding recyclerBinding, MallRankingEntity ranking) {
        recyclerBinding.emptyText.setText(ranking.getName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerBinding.getRoot().getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBinding.recyclerList.setLayoutManager(layoutManager);

        recyclerBinding.recyclerList.setAdapter(new MallRankingAdapter(ranking.getRankingProductList(), new ItemClickHandler() {
            @Override
            public void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
                bindDirectClick(view, juDoDoShop, key, showHintMessage, hintMessage, url, title);
                view.callOnClick();
                // The click event is logged after the link has been opened, with content formed as
                // rankingName_itemTitle.
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u6392\u884c\u699c\u5546\u54c1", ranking.getName() + "_" + title);
            }
        }));
        recyclerBinding.recyclerList.setNestedScrollingEnabled(false);
    }

    /**
     * Binds a theme card: name and description texts, a cover image, and a horizontal product
     * list. The divider, the cover image and the adapter's second handler all open the theme's own
     * link, while the first handler opens each product's link.
     */
    private void bindThemeShopView(RecyclerCardBinding recyclerCardBinding, MallThemeShopEntity themeEntity) {
        recyclerCardBinding.subtitleText.setText(themeEntity.getName());
        recyclerCardBinding.titleText.setText(themeEntity.getDescription());
        ImageLoader.loadWithPlaceholder(recyclerCardBinding.image, themeEntity.getAppImageUrl(), R.mipmap.img_default_list);

        // Divider tap logs an event and then opens the theme link. The image tap below opens the
        // same link without logging.
        recyclerCardBinding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u4e3b\u984c\u884c\u92b7\u770b\u66f4\u591a", themeEntity.getName());
                bindDirectClick(view, themeEntity.isJuDoDoShop(), themeEntity.getHotStoreSerialNo(), themeEntity.isDisplayHintMessage(), themeEntity.getRedirectHintMessage(), themeEntity.getUrl(), themeEntity.getName());
                view.callOnClick();
            }
        });

        recyclerCardBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindDirectClick(view, themeEntity.isJuDoDoShop(), themeEntity.getHotStoreSerialNo(), themeEntity.isDisplayHintMessage(), themeEntity.getRedirectHintMessage(), themeEntity.getUrl(), themeEntity.getName());
                view.callOnClick();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerCardBinding.getRoot().getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCardBinding.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives two handlers. The first logs with the item title appended to the
        // theme name. The second logs only the theme name, under the same event name the divider
        // uses.
        recyclerCardBinding.recyclerView.setAdapter(new MallThemeShopAdapter(themeEntity, new ItemClickHandler() {
            @Override
            public void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
                bindDirectClick(view, juDoDoShop, key, showHintMessage, hintMessage, url, title);
                view.callOnClick();
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u4e3b\u984c\u884c\u92b7\u5546\u54c1", themeEntity.getName() + "_" + title);
            }
        }, new ItemClickHandler() {
            @Override
            public void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
                bindDirectClick(view, juDoDoShop, key, showHintMessage, hintMessage, url, title);
                view.callOnClick();
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u4e3b\u984c\u884c\u92b7\u770b\u66f4\u591a", themeEntity.getName());
            }
        }));
        recyclerCardBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Shows only the first announcement in the list, so the list must be non-empty or get(0)
     * throws.
     */
    private void bindAnnouncementView(LayoutMallAnnoucementBinding topBarBinding, MallEntity.MallData<MallAnnouncementEntity> data) {
        // unread announcements show the badge
        if (data.getDataList().get(0).getIsread()) {
            topBarBinding.detail.setVisibility(View.GONE);
        } else {
            topBarBinding.detail.setVisibility(View.VISIBLE);
        }
        topBarBinding.action.setText(data.getDataList().get(0).getTitle());
        topBarBinding.subtitle.setText(data.getDataList().get(0).getcreatedatetime());
        topBarBinding.title.setText(data.getDataList().get(0).getCreatorname());

        // Hidden or shown from a flag read through a static accessor on the entity class, not from
        // the bound data, so the state is not tied to this announcement. applyVisibility maps true
        // to GONE.
        applyVisibility(topBarBinding.getRoot(), MallAnnouncementEntity.Get_Close_Type());
        topBarBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u6700\u65b0\u516c\u544a", data.getDataList().get(0).getTitle());
                // The detail screen receives the announcement's serial number under "announceId"
                // and its send type under the screen's type extra.
                Intent intent = new Intent(view.getContext(), BillboardDetailActivity.class);
                intent.putExtra("announceId", data.getDataList().get(0).getSerialno());
                intent.putExtra(BillboardDetailActivity.EXTRA_ANNOUNCE_TYPE, data.getDataList().get(0).getSendtype());
                view.getContext().startActivity(intent);
            }
        });
        topBarBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u95dc\u9589\u6700\u65b0\u516c\u544a", "");
                // Sets the closed flag and reapplies visibility right away; nothing in this class
                // sets the flag back to false.
                MallAnnouncementEntity.Set_Close_Type(true);
                applyVisibility(topBarBinding.getRoot(), MallAnnouncementEntity.Get_Close_Type());
            }
        });
    }

    /**
     * Binds the first tag's title and opens the same detail screen as announcements. It needs a
     * non-empty list, because only element 0 is read.
     */
    private void bindAnnouncementTag(LayoutMallAnnoucementTagBinding titleBarBinding, MallEntity.MallData<MallAnnouncementTagEntity> data) {
        titleBarBinding.titleText.setText(data.getDataList().get(0).getTitle());

        titleBarBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u884c\u92b7\u8a0a\u606f", data.getDataList().get(0).getTitle());
                Intent intent = new Intent(view.getContext(), BillboardDetailActivity.class);
                intent.putExtra("announceId", data.getDataList().get(0).getSerialno());
                intent.putExtra(BillboardDetailActivity.EXTRA_ANNOUNCE_TYPE, data.getDataList().get(0).getSendtype());
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * When the tab section has no URL, the see-more row (divider, title, icon) is hidden. The
     * divider still gets a listener, but DirectLinkClickListener returns early on a null or empty
     * url, so nothing opens.
     */
    private void bindTabHeader(TabPagerBinding tabPagerBinding, MallTabEntity tabInfo) {
        if (tabInfo.getUrl() == null || tabInfo.getUrl().isEmpty()) {
            tabPagerBinding.divider.setVisibility(View.GONE);
            tabPagerBinding.title.setVisibility(View.GONE);
            tabPagerBinding.icon.setVisibility(View.GONE);
        }

        // header bind direct link click listener

        tabPagerBinding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u5206\u9801\u5546\u54c1\u770b\u66f4\u591a", tabInfo.getName());
                // Rebinds the divider with the section's link data and fires it, so this tap opens
                // the section link through the usual deep-link, privacy and hint checks.
                bindDirectClick(view, tabInfo.isJuDoDoShop(), tabInfo.getHotStoreSerialNo(), tabInfo.getIsDisplayHintMessage(), tabInfo.getRedirectHintMessage(), tabInfo.getUrl(), tabInfo.getName());
                view.callOnClick();
            }
        });
    }

    /**
     * Creates a new pager adapter on every call. Old tab listeners are cleared before
     * setupWithViewPager, because clearing afterwards would also remove the pager-sync listener
     * that setupWithViewPager installs. Clearing first also stops logging listeners from piling up
     * across rebinds.
     */
    private void bindTabs(TabPagerBinding pagerBinding, List<MallSectionItem> pageList, String name) {
        MallPagerAdapter pagerAdapter = new MallPagerAdapter(pagerBinding.getRoot().getContext(), pageList);
        pagerBinding.pager.setAdapter(pagerAdapter);
        pagerBinding.tabs.clearOnTabSelectedListeners();
        pagerBinding.tabs.setupWithViewPager(pagerBinding.pager);
        pagerBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions index pageList, which is the list the adapter was built from, so
                // the logged content is sectionName_pageTitle.
                logScreen(pagerBinding.getRoot().getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u5206\u9801\u5546\u54c1Tab", name + "_" + pageList.get(tab.getPosition()).getTitle());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each tab page gets its own base_recycler binding, inflated against the pager for layout
     * params but not attached.
     */
    private BaseRecyclerBinding inflateTabPageBinding(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        return DataBindingUtil.inflate(inflater, R.layout.base_recycler, root, false);
    }

    /**
     * Builds one page item per tab info: its title, a fresh recycler binding, and a
     * MallTabProductAdapter over the products passed through ListUtil.arrange with a
     * TwoRowArranger(1). A null info list yields an empty page list.
     */
    private List<MallSectionItem> buildTabPages(ViewGroup root, List<MallTabEntity.TabInfo> tabInfoList, final String name) {
        List<MallSectionItem> pageList = new ArrayList<MallSectionItem>();
        if (tabInfoList != null) {
            for (final MallTabEntity.TabInfo tabInfo : tabInfoList) {
                TwoRowArranger arranger = new TwoRowArranger<>(1);
                List productList = ListUtil.arrange(arranger, tabInfo.getTabProductList());
                MallSectionItem pageItem =
                        new MallSectionItem(
                                root.getContext(),
                                tabInfo.getName(),
                                inflateTabPageBinding(root),
                                new MallTabProductAdapter(productList,
                                        new ItemClickHandler() {
                                            @Override
                                            public void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
                                                bindDirectClick(view, juDoDoShop, key, showHintMessage, hintMessage, url, title);
                                                view.callOnClick();
                                                // Logs with content sectionName_tabName_itemTitle,
                                                // taking the context from the clicked view itself
                                                // rather than its root.
                                                logScreen(view.getContext().getString(R.string.str_firebase_analytics_event_click), "\u9ede\u64ca\u5206\u9801\u5546\u54c1\u54c1\u9805", name + "_" + tabInfo.getName() + "_" + title);
                                            }
                                        }));

                pageList.add(pageItem);
            }
        }
        return pageList;
    }

    /**
     * Looping banner adapter. getRealCount reports the real number of banners, 0 for a null list.
     * mainBanner selects the layout, the image loading style and which click binder a page uses.
     */
    private class BannerAdapter extends LoopPagerAdapter {

        List<MallBannerEntity> banners;
        boolean mainBanner;

        BannerAdapter(RollPagerView rollPagerView, List<MallBannerEntity> banners, boolean mainBanner) {
            super(rollPagerView);
            this.banners = banners;
            this.mainBanner = mainBanner;
        }

        @Override
        public int getRealCount() {
            return banners == null ? 0 : banners.size();
        }

        @Override
        public View getView(ViewGroup parent, final int position) {
            final MallBannerEntity banner = banners.get(position);

            if (mainBanner) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated against the builder's parent only for layout params; the returned root
                // is what the pager adds.
                SingleImageBinding imageBinding = DataBindingUtil.inflate(inflater, R.layout.single_image, MallSectionBuilder.this.parent, false);
                imageBinding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mainBanner) {
                            logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u4e3bBanner\u9ede\u64ca", banner.getName());
                        }else{
                            logScreen(view.getRootView().getContext().getString(R.string.str_firebase_analytics_event_click), "\u526fBanner\u9ede\u64ca", banner.getName());
                        }
                        // The main banner rebinds the tapped image through bindLoginClick. That
                        // listener takes the same empty-URL, deep-link, privacy and hint branches
                        // as the direct variant.
                        bindLoginClick(view, banner.isMall(), banner.getHotStoreSerialNo(), banner.isDisplayHintMessage(), banner.getRedirectHintMessage(), banner.getUrl(), banner.getName());
                        view.callOnClick();
                    }
                });
                // Loads the image with the rounded-corner radius argument 3 and the menu
                // placeholder.
                ImageLoader.loadRoundedCornersDefault(imageBinding.image, 3, banners.get(position).getAppImageUrl(), R.mipmap.img_default_menu);
                return imageBinding.getRoot();
            } else {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ImageBaseBinding imageBinding = DataBindingUtil.inflate(inflater, R.layout.image_base, MallSectionBuilder.this.parent, false);
                imageBinding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Secondary banner taps open the link through bindDirectClick and log no
                        // analytics event.
                        bindDirectClick(view, banner.isMall(), banner.getHotStoreSerialNo(), banner.isDisplayHintMessage(), banner.getRedirectHintMessage(), banner.getUrl(), banner.getName());
                        view.callOnClick();
                    }
                });
                ImageLoader.loadWithPlaceholder(imageBinding.imageView, banners.get(position).getAppImageUrl(), R.mipmap.img_default_list);
                return imageBinding.getRoot();
            }
        }
    }

    /**
     * URLs containing the host string checked here are handed to the system with ACTION_VIEW, so
     * another app or the browser resolves them. Every other URL opens in the in-app
     * WebViewActivity. It is reached only after a hint dialog is confirmed, and callers have
     * already rejected empty URLs.
     */
    private void openExternalLink(Context context, String url, String title) {
        if (url.contains("line.me")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            context.startActivity(WebViewActivity.createIntent(context, url, title, true));
        }
    }

    /**
     * When showHintMessage is set and the key has not been confirmed, it shows the hint dialog
     * instead of opening. Confirming records the key, reports it with submitMall and opens through
     * openExternalLink. Dismissing records nothing, so the dialog returns on the next tap. In
     * every other case the URL opens directly in WebViewActivity, without the ACTION_VIEW branch.
     */
    private void openLinkWithLoginCheck(final Context context, final String key, final boolean showHintMessage, String hintMessage, final String url, final String title) {

        boolean firstTimeOpen = !shownKeys.contains(key);
        if (showHintMessage && firstTimeOpen) {
            loginPrompter.showDialog();
            loginPrompter.setMessage(hintMessage);
            loginPrompter.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    shownKeys.add(key);
                    viewModel.submitMall(key);
                    openExternalLink(context, url, title);
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            context.startActivity(WebViewActivity.createIntent(context, url, title, true));
        }
    }

    /**
     * Logs a swipe event whose content depends on direction. For example, with lastPage 0,
     * position 1 logs the first content value; going back to 0 then logs the second. An unchanged
     * position logs nothing, and lastPage is updated in every case.
     */
    public void onPageChanged(int position, Context context) {
        if (position > lastPage) {
            logScreen(context.getString(R.string.str_firebase_analytics_event_click), "\u63db\u9801\u71b1\u9580\u8ce3\u5834", "\u53f3\u6ed1");
        } else if (position < lastPage) {
            logScreen(context.getString(R.string.str_firebase_analytics_event_click), "\u63db\u9801\u71b1\u9580\u8ce3\u5834", "\u5de6\u6ed1");
        }
        this.lastPage = position;
    }

    /**
     * Any Exception from the analytics logger is printed and logged here, so click handling
     * continues after an analytics failure.
     */
    private void logScreen(String event, String eventName, String eventContent) {
        try {
            FirebaseEventLogger.getInstance().logEvent(event, eventName, eventContent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebugWithTag(MallSectionBuilder.class.getName(), "----- log screen error: " + e.getMessage());
        }
    }

    /**
     * Contract the section adapters use to hand back the tapped view and its link data. Every
     * implementation here rebinds that view's click listener and fires it.
     */
    public interface ItemClickHandler {
        void onItemClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title);
    }

    /**
     * Privacy callback for LoginLinkClickListener. On acceptance it reads url and title from the
     * listener at that moment and opens them in WebViewActivity with the captured view's context.
     */
    class LoginLinkCallback implements PrivacyPresenter.PrivacyListener {
        View view;
        LoginLinkClickListener listener;

        public LoginLinkCallback(LoginLinkClickListener listener, View view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onAccepted() {
            view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), this.listener.url, this.listener.title, true));
        }
    }

    /**
     * Holds one link's data. onClick ignores an empty URL, passes deep links to DeepLinkHandler,
     * sends juDoDoShop links through the privacy gate, and passes the rest to
     * openLinkWithLoginCheck.
     */
    class LoginLinkClickListener implements View.OnClickListener {
        String url;
        boolean showHintMessage;
        String hintMessage;
        String title;
        String key;
        boolean juDoDoShop;

        public LoginLinkClickListener(String url, boolean juDoDoShop, String title, String key, boolean showHintMessage, String hintMessage) {
            this.url = url;
            this.juDoDoShop = juDoDoShop;
            this.title = title;
            this.key = key;
            this.showHintMessage = showHintMessage;
            this.hintMessage = hintMessage;
        }

        @Override
        public void onClick(View view) {

            // TextUtils.isEmpty treats null and "" the same, so either makes the tap do nothing.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Handle deep link first
            if (DeepLinkHandler.isDeepLink(url)) {
                DeepLinkHandler.openDeepLink(view.getContext(), url);
                return;
            }

            if (juDoDoShop) {
                loginGate.checkPrivacy(new LoginLinkCallback(this, view));
            }else{
                openLinkWithLoginCheck(view.getContext(), key, showHintMessage, hintMessage, url, title);
            }
        }
    }

    /**
     * Only installs the listener, replacing any previous one; callers follow with callOnClick to
     * run it for the current tap.
     */
    void bindLoginClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
        view.setOnClickListener(new LoginLinkClickListener(url, juDoDoShop, title, key, showHintMessage, hintMessage));
    }


    /**
     * Privacy callback for DirectLinkClickListener; on acceptance it opens the listener's url and
     * title in WebViewActivity.
     */
    class DirectLinkCallback implements PrivacyPresenter.PrivacyListener {
        DirectLinkClickListener listener;
        View view;

        public DirectLinkCallback(DirectLinkClickListener listener, View view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onAccepted() {
            view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), this.listener.url, this.listener.title, true));
        }

    }

    /**
     * Takes the same branches in the same order as LoginLinkClickListener, written as a single
     * else-if chain.
     */
    class DirectLinkClickListener implements View.OnClickListener {
        String url;
        boolean showHintMessage;
        String hintMessage;
        String title;
        String key;
        boolean juDoDoShop;

        public DirectLinkClickListener(String url, boolean juDoDoShop, String title, String key, boolean showHintMessage, String hintMessage) {
            this.url = url;
            this.juDoDoShop = juDoDoShop;
            this.title = title;
            this.key = key;
            this.showHintMessage = showHintMessage;
            this.hintMessage = hintMessage;
        }

        @Override
        public void onClick(View view) {

            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (DeepLinkHandler.isDeepLink(url)) {
                DeepLinkHandler.openDeepLink(view.getContext(), url);
            } else if (juDoDoShop) {
                loginGate.checkPrivacy(new DirectLinkCallback(this, view));
            } else {
                openLinkWithLoginCheck(view.getContext(), key, showHintMessage, hintMessage, url, title);
            }
        }
    }

    /**
     * Replaces the view's click listener with a DirectLinkClickListener; callers fire it with
     * callOnClick.
     */
    void bindDirectClick(View view, boolean juDoDoShop, String key, boolean showHintMessage, String hintMessage, String url, String title) {
        view.setOnClickListener(new DirectLinkClickListener(url, juDoDoShop, title, key, showHintMessage, hintMessage));
    }

    /**
     * The flag means hidden: true sets GONE and false sets VISIBLE. For example, a closed
     * announcement flag of true hides the section.
     */
    private void applyVisibility(View view, boolean visibility) {
        if (visibility) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Height is rows times item width plus one spacing above, between and below the rows. With
     * itemWidth 100px, 2 rows and 27dp at density 2 (54px), the result is 200 + 3*54 = 362px.
     */
    private int computeItemHeight(Context context, int itemWidth, int rowCount, int extraSpaceDp) {
        int extraSpace = DisplayUtils.dpToPx((float) extraSpaceDp, context);
        int equalSpace = rowCount + 1;
        return itemWidth * rowCount + equalSpace * extraSpace;
    }

    /**
     * Subtracts n+1 gaps and both side paddings from the available width and divides by n,
     * truncating. On a 1080px screen at density 3 with 5 columns, 15dp gaps (45px) and 15dp
     * padding (90px total): (1080 - 270 - 90) / 5 = 144px.
     */
    private int computeColumnWidth(Context context, int availableSpace, int lineCount, int lineMargin, int viewPadding) {
        return (availableSpace - (lineCount + 1) * DisplayUtils.dpToPx((float) lineMargin, context) - DisplayUtils.dpToPx(viewPadding * 2f, context)) / lineCount;
    }

    @Override
    public void showLoading() {
        // Pauses every registered pager so banners do not rotate while loading is shown.
        for (RollPagerView rollPagerView : rollPagers) {
            rollPagerView.pause();
        }
    }

    @Override
    public void hideLoading() {
        for (RollPagerView rollPagerView : rollPagers) {
            try {
                // Skips BannerAdapter pagers with one page or fewer, matching the pause in the
                // banner bind methods. A pager that throws is printed and skipped, so the
                // remaining pagers still resume.
                if (!(rollPagerView.getViewPager().getAdapter() instanceof BannerAdapter && ((BannerAdapter) rollPagerView.getViewPager().getAdapter()).getRealCount() <= 1)) {
                    if (!rollPagerView.isPlaying()) {
                        rollPagerView.resume();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView() {
        // Inflates a new header root on every call. It is not cached and no data is bound to it.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutMallDefaultHeaderBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.base, parent, false);
        return baseBinding.getRoot();
    }

    /**
     * Drops the cached bindings and confirmed hint keys, and stops and unregisters the pagers in
     * rollPagers.
     */
    @Override
    public void clear() {
        viewCache.clear();
        shownKeys.clear();
        for (RollPagerView rollPagerView : rollPagers) {
            rollPagerView.pause();
        }
        // Cleared after pausing, so hideLoading no longer touches pagers of the dropped bindings.
        // The next banner bind re-inflates and re-registers its pager.
        rollPagers.clear();
    }

    @Override
    public View bindBanner(MallEntity.MallData<MallBannerEntity> data) {
        // The main banner is a single-instance section under this fixed key. The first call
        // inflates, binds, registers the pager and caches the binding. Later calls rebind the
        // cached binding and return the same root view.
        final String CACHE_KEY = "KEY_BIG_BANNER";
        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(CACHE_KEY)) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BasePhotoBannerBinding bannerBinding = DataBindingUtil.inflate(inflater, R.layout.base_photo_banner, parent, false);
            bindBigBanner(bannerBinding, data);
            // Registered only on first inflate; rebinding reuses the same pager, so it is not
            // added twice.
            rollPagers.add(bannerBinding.banner);
            viewCache.put(CACHE_KEY, bannerBinding);
            return bannerBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(CACHE_KEY);
            // reuse view and bind again
            if (cachedValue instanceof BasePhotoBannerBinding) {
                BasePhotoBannerBinding bannerBinding = (BasePhotoBannerBinding) cachedValue;
                bindBigBanner(bannerBinding, data);
                return bannerBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindAnnouncement(MallEntity.MallData<MallAnnouncementEntity> data) {
        // A null list wrapper returns null without touching the cache.
        if (data == null) {
            return null;
        }

        final String CACHE_KEY = "KEY_Annoucement_View";

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(CACHE_KEY)) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Created once under a fixed key. Later calls rebind the texts and listeners on the
            // cached view, and visibility again follows the shared closed flag.
            LayoutMallAnnoucementBinding topBarBinding = DataBindingUtil.inflate(inflater, R.layout.top_bar, this.parent, false);
            bindAnnouncementView(topBarBinding, data);
            viewCache.put(CACHE_KEY, topBarBinding);
            return topBarBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(CACHE_KEY);
            // reuse view and bind again
            if (cachedValue instanceof LayoutMallAnnoucementBinding) {
                LayoutMallAnnoucementBinding topBarBinding = (LayoutMallAnnoucementBinding) cachedValue;
                bindAnnouncementView(topBarBinding, data);
                return topBarBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindRanking(MallRankingEntity data) {

        // Rankings are cached by serial number, so each ranking keeps its own view and the same
        // serial is rebound. The serial shares the key space with theme shops and tabs.
        if (data == null) {
            return null;
        }

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(data.getSerialno())) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LayoutMallRankingListBinding recyclerBinding = DataBindingUtil.inflate(inflater, R.layout.recycler, parent, false);
            bindRankingView(recyclerBinding, data);
            viewCache.put(data.getSerialno(), recyclerBinding);
            return recyclerBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(data.getSerialno());
            // reuse view and bind again
            if (cachedValue instanceof LayoutMallRankingListBinding) {
                LayoutMallRankingListBinding recyclerBinding = (LayoutMallRankingListBinding) cachedValue;
                bindRankingView(recyclerBinding, data);
                return recyclerBinding.getRoot();
            }
        }
        return null;
    }

    /**
     * 行銷訊息、行情文字
     */
    @Override
    public View bindAnnouncementTags(MallEntity.MallData<MallAnnouncementTagEntity> data) {
        // A null wrapper returns null. Otherwise it follows the same fixed-key,
        // inflate-once-then-rebind pattern as the other single sections.
        if (data == null) {
            return null;
        }

        final String CACHE_KEY = "KEY_AnnoucementTAG_View";

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(CACHE_KEY)) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LayoutMallAnnoucementTagBinding titleBarBinding = DataBindingUtil.inflate(inflater, R.layout.title_bar, parent, false);
            bindAnnouncementTag(titleBarBinding, data);
            viewCache.put(CACHE_KEY, titleBarBinding);
            return titleBarBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(CACHE_KEY);
            // reuse view and bind again
            if (cachedValue instanceof LayoutMallAnnoucementTagBinding) {
                LayoutMallAnnoucementTagBinding titleBarBinding = (LayoutMallAnnoucementTagBinding) cachedValue;
                bindAnnouncementTag(titleBarBinding, data);
                return titleBarBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindThemeShop(MallThemeShopEntity thumeShopEntity) {
        // Theme shops are cached per serial number, so each theme shop keeps its own card and a
        // repeated serial rebinds that card.
        if (thumeShopEntity == null) {
            return null;
        }

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(thumeShopEntity.getSerialno())) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerCardBinding imageBinding = DataBindingUtil.inflate(inflater, R.layout.recycler_card, parent, false);
            bindThemeShopView(imageBinding, thumeShopEntity);
            viewCache.put(thumeShopEntity.getSerialno(), imageBinding);
            return imageBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(thumeShopEntity.getSerialno());
            // reuse view and bind again
            if (cachedValue instanceof RecyclerCardBinding) {
                RecyclerCardBinding imageBinding = (RecyclerCardBinding) cachedValue;
                bindThemeShopView(imageBinding, thumeShopEntity);
                return imageBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindHotStore(MallEntity.MallData<MallHotStoreEntity> data) {
        // Clearing here makes every hint dialog show again after any hot-store bind, first or
        // reuse. This applies to keys confirmed from banners, rankings and other sections too,
        // because shownKeys is shared.
        shownKeys.clear();

        // Single cached grid. Each rebind rebuilds the layout manager, the snap helper, the
        // indicator and the adapter on the same RecyclerView.
        final String CACHE_KEY = "KEY_HOT_STORE";

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(CACHE_KEY)) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BaseLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.base_layout, parent, false);
            bindHotStoreView(binding, data);
            viewCache.put(CACHE_KEY, binding);
            return binding.getRoot();
        } else {
            Object cachedValue = viewCache.get(CACHE_KEY);
            // reuse view and bind again
            if (cachedValue instanceof BaseLayoutBinding) {
                BaseLayoutBinding baseLayoutBinding = (BaseLayoutBinding) cachedValue;
                bindHotStoreView(baseLayoutBinding, data);
                return baseLayoutBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindTab(MallTabEntity data) {
        // Tabs are cached per serial number. Only the first inflate sets caption, subtitle and
        // header, so a reuse rebuilds just the tab pages and keeps the first-bound texts and link.
        if (data == null) {
            return null;
        }

        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(data.getSerialno())) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            TabPagerBinding pagerBinding = DataBindingUtil.inflate(inflater, R.layout.tab_pager, parent, false);
            pagerBinding.caption.setText(data.getName());
            pagerBinding.subtitle.setText(data.getDescription());
            bindTabHeader(pagerBinding, data);
            // Without tab infos the pager gets no adapter on first inflate. On reuse a null list
            // keeps the old pages, because bindTabs is skipped.
            if (data.getTabListInfoList() != null) {
                bindTabs(pagerBinding, buildTabPages(pagerBinding.pager, data.getTabListInfoList(), data.getName()), data.getName());
            }
            viewCache.put(data.getSerialno(), pagerBinding);
            return pagerBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(data.getSerialno());
            // reuse view and bind again
            if (cachedValue instanceof TabPagerBinding) {
                if (data.getTabListInfoList() != null) {
                    TabPagerBinding pagerBinding = (TabPagerBinding) cachedValue;
                    bindTabs(pagerBinding, buildTabPages(pagerBinding.pager, data.getTabListInfoList(), data.getName()), data.getName());
                }
                return ((TabPagerBinding) cachedValue).getRoot();
            }
        }
        return null;
    }

    @Override
    public View bindSecondBanner(MallEntity.MallData<MallBannerEntity> data) {
        // Secondary banner under its own fixed key; its pager is registered only on first inflate,
        // as for the main banner.
        final String CACHE_KEY = "KEY_SUB_BANNER";
        // reuse view if available
        if (viewCache.isEmpty() || !viewCache.containsKey(CACHE_KEY)) {
            // no cache exists. create and bind data and put in cache
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BannerBinding bannerBinding = DataBindingUtil.inflate(inflater, R.layout.banner, parent, false);
            bindSubBanner(bannerBinding, data);
            rollPagers.add(bannerBinding.bannerPager);
            viewCache.put(CACHE_KEY, bannerBinding);
            return bannerBinding.getRoot();
        } else {
            Object cachedValue = viewCache.get(CACHE_KEY);
            // reuse view and bind again
            if (cachedValue instanceof BannerBinding) {
                BannerBinding bannerBinding = (BannerBinding) cachedValue;
                bindSubBanner(bannerBinding, data);
                return bannerBinding.getRoot();
            }
        }
        return null;
    }
}
