/*
 * Shows one group-buy product and lets the user open a new group or join an existing one. onCreate
 * reads the intent extras into the view model, builds the banner, the tabs and the bottom sheets,
 * and then subscribes to the view model's LiveData before the first load. A delivered join list
 * requests the product detail with the stored id, type and keyword. The detail fills the banner,
 * price, tab pages and bottom button. The button either walks through the quantity sheet and the
 * open-group dialog or jumps to the fullest open group, and the created club id, mall data and
 * submit result are chained through further observers until the activity finishes.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.pager.FragmentListPagerAdapter;
import app.listadapter.JiuGroupJoinAdapter;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import compat.ColorResolver;
import app.databinding.ImageBaseBinding;
import app.databinding.MallOrderBinding;
import app.util.DisplayUtils;
import ui.productdetail.HtmlDetailFragment;
import ui.productdetail.ProductInfoFragment;
import app.logging.HtmlTagHandler;
import image.ImageLoader;
import ui.spacing.PriceFormatter;
import braveren.GroupBuyOpenDialog;
import braveren.BraveRenDetailView;
import utils.KeyboardUtils;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page.GenericMallCheckoutActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.JiuMallGroupSucceededActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.can_join_list_page.JiuMallGroupJoinListActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.posters.JiuPosterActivity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * All state lives in the view model, so the fields here only hold views and helpers that later
 * callbacks reuse.
 */
public class JiuMallGroupItemBuyingActivity extends BaseActivity {

    public MallOrderBinding binding;

    public CreateJiuTuanViewModel viewModel;

    public BraveRenDetailView productSheet;

    /**
     * The list order is the tab order: index 0 is the HTML description and index 1 is the
     * purchase-notes page, and updateViewPagerHeight depends on that.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public JiuGroupJoinAdapter joinListAdapter;

    public HtmlDetailFragment detailFragment;

    public ProductInfoFragment deliveryFragment;


    /**
     * A count of 0 disables the join-list button and uses the muted colour and icon; any other
     * count enables it. An exception, such as one from a null entity, is only printed, and by then
     * the count text has already been set to "0".
     */
    private void bindJoinCount(JiuGroupCanJoinListEntity entity) {
        try {
            binding.orderSummaryInclude.countText.setText("0");
            binding.orderSummaryInclude.button.setOnClickListener(this::onJoinListClick);
            if(entity.getCount()!=0){
                binding.orderSummaryInclude.button.setEnabled(true);
                binding.orderSummaryInclude.countText.setText(String.valueOf(entity.getCount()));
                binding.orderSummaryInclude.title.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.orange2));
                binding.orderSummaryInclude.avatar.setBackgroundDrawable(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.circle_canjoin_icon_shape));
            }else{
                binding.orderSummaryInclude.button.setEnabled(false);
                binding.orderSummaryInclude.countText.setText(String.valueOf(entity.getCount()));
                binding.orderSummaryInclude.avatar.setBackgroundDrawable(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.circle_canjoin_not_icon_shape));
                binding.orderSummaryInclude.title.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.orange5));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the view model's current id, type and keyword, so the list page sees what the last
     * detail response wrote back.
     */
    private void onJoinListClick(View view) {
        view.getContext().startActivity(
                JiuMallGroupJoinListActivity.newIntent(view.getContext(), viewModel.getBraveRenId(), viewModel.getJoinType(), viewModel.getSearchKeyword())
        );
    }

    /**
     * Pending requests are cancelled before finishing, so their results do not reach the observers
     * of a closing screen.
     */
    private void onCloseClick(View view) {
        viewModel.cancelAllRequests();
        finish();
    }

    /**
     * The cache-loaded flag is set in onConfirmPurchase to whether the chosen total was zero. With
     * a zero total the order is submitted directly; otherwise the checkout page opens with the
     * checkout entity built from the chosen quantities.
     */
    private void onCheckoutReady(JiuBraveRenMallEntity entity) {
        if (entity == null) {
            return;
        }
        viewModel.setMallEntity(entity);
        if (viewModel.isCacheLoadedFlag()) {
            viewModel.submitBraveRenOrder(entity.getBraveRenId());
        } else {
            startActivity(
                    GenericMallCheckoutActivity.createIntent(
                            this,
                            viewModel.buildCheckoutEntity(viewModel.getSelectedQuantities()),
                            entity.getInvitedCode(),
                            entity.getUrl(),
                            entity.isCanUseMarketingPoint()
                    )
            );
        }
    }

    /**
     * The success page opens only on true, but the activity finishes in both cases.
     */
    private void onOrderSucceeded(Boolean success) {
        if (success) {
            startActivity(
                    JiuMallGroupSucceededActivity.createIntent(
                            this,
                            viewModel.getMallEntity().getProductName(),
                            viewModel.getMallEntity().getInvitedCode(),
                            false,
                            viewModel.getMallEntity().getUrl()
                    )
            );
        }
        finish();
    }

    /**
     * The spinner is hidden 400 ms after loading ends, through a Handler on the calling thread's
     * looper.
     */
    public final void scheduleStopRefresh() {
        new Handler().postDelayed(this::stopRefreshingOnUi, 400);
    }

    /**
     * If posting to the UI thread throws, the spinner is still cleared directly in the catch
     * branch.
     */
    private void stopRefreshingOnUi() {
        try {
            runOnUiThread(this::hideRefreshing);
        } catch (Exception e) {
            e.printStackTrace();
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns the width the view has at call time. Before the first layout pass this can be 0. The
     * listener only removes itself at the next global layout and does not change the returned
     * value.
     */
    public static int measureWidth(View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return view.getWidth();
    }

    /**
     * The extra keys do not match the values stored under them: "product_id" carries the group id,
     * "product_type" the join type, "coupon_serialno" the search keyword and "can_group" the
     * has-selected-product flag. readIntentExtras reads the same keys back.
     */
    public static Intent createIntent(Context context, int braveRenId, int joinType, String searchKey, boolean hasSelectedProduct) {
        Intent intent = new Intent(context, JiuMallGroupItemBuyingActivity.class);
        intent.putExtra("product_id", braveRenId);
        intent.putExtra("product_type", joinType);
        intent.putExtra("coupon_serialno", searchKey);
        intent.putExtra("can_group", hasSelectedProduct);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.mall_order);
        this.viewModel = ViewModelProviders.of(this).get(CreateJiuTuanViewModel.class);

        // The repositories need this activity as a context before any load call below is made.
        viewModel.initRepositories(this);

        // Extras are read first because setupDescriptionToggle checks the join type from them.
        readIntentExtras(getIntent());
        initViewModel();
        setupAttributeSheet();
        setupViews();
        setupDescriptionToggle();
        // Every observer is attached before loadData, so the first responses already have a
        // handler.
        observeLoading();
        observeErrorMessage();
        observeCheckout();
        observeCreateGroup();
        observeOrderSucceeded();
        observeLiveData();

        loadData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_jiu_main, menu);
        // The shared menu resource is reused here, but its notification item is always hidden on
        // this screen.
        MenuItem notificationItem = menu.findItem(R.id.navigation_notifications_profile);
        notificationItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still in flight are cancelled after the activity is torn down, which matches
        // what the close button does.
        viewModel.cancelAllRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll and refresh listeners are set again on every resume, and each call replaces
        // the previous listener.
        setupScrollListener();
        setupSwipeRefresh();
        viewModel.loadUserInfo();
        // The shipping text in the product sheet is refreshed from the view model's stored
        // address. That address may still be the old one if loadUserInfo has not completed yet.
        updateSelectedSet();
    }

    /**
     * Only keys that are present overwrite view-model values, so a missing key keeps whatever the
     * view model already holds. If the id key is present, the default is -1.
     */
    public final void readIntentExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        if (intent.getExtras().containsKey("product_id")) {
            viewModel.setBraveRenId(intent.getExtras().getInt("product_id", -1));
        }
        if (intent.getExtras().containsKey("product_type")) {
            viewModel.setJoinType(intent.getExtras().getInt("product_type", 0));
        }
        if (intent.getExtras().containsKey("coupon_serialno")) {
            viewModel.setSearchKeyword(intent.getExtras().getString("coupon_serialno", ""));
        }
        if (intent.getExtras().containsKey("can_group")) {
            viewModel.setHasSelectedProduct(intent.getExtras().getBoolean("can_group", false));
        }
    }

    /**
     * Pull-to-refresh also reloads through this method, after clearing the join list.
     */
    public void loadData() {
        viewModel.loadManagerPermission();
    }

    /**
     * New fragment instances are created on each call, and the list is cleared so the pager never
     * holds more than these two pages.
     */
    public final void setupFragments() {
        detailFragment = new HtmlDetailFragment(viewModel);
        deliveryFragment = new ProductInfoFragment(viewModel);
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
        fragments.add(detailFragment);
        fragments.add(deliveryFragment);
    }

    /**
     * The selected quantities are reset to null so that a previous selection does not carry into a
     * new group.
     */
    public void setupAttributeSheet() {
        viewModel.setSelectedQuantities(null);
        productSheet = new BraveRenDetailView(binding.emptyLayout);
        binding.contentLayout.bringToFront();
        binding.leftButton.setOnClickListener(this::onCloseClick);
    }

    public final void setupTabs() {
        // Adding the first tab selects it automatically, before any selection listener exists, so
        // tab 0 gets its bold custom view by hand below.
        binding.waitingInclude.tabLayout.addTab(binding.waitingInclude.tabLayout.newTab().setText(getString(R.string.product_description)));
        binding.waitingInclude.tabLayout.addTab(binding.waitingInclude.tabLayout.newTab().setText("購買須知"));
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.group_title_tab_layout, null);
        textView.setText(Objects.requireNonNull(binding.waitingInclude.tabLayout.getTabAt(0)).getText());
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Objects.requireNonNull(binding.waitingInclude.tabLayout.getTabAt(0)).setCustomView(textView);
        LinearLayout linearLayout = (LinearLayout) binding.waitingInclude.tabLayout.getChildAt(0);
        // A value of 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so a grey divider appears only between
        // the two tabs, inset 16 dp top and bottom.
        linearLayout.setShowDividers(2);
        linearLayout.setDividerPadding(KeyboardUtils.toPixels(16, StayFunApplication.getAppContext()));
        linearLayout.setDividerDrawable(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.gary_line_divider));
    }

    public final void setupViewPager() {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.waitingInclude.viewPager.setAdapter(adapter);
        binding.waitingInclude.viewPager.setCurrentItem(0);
        // The two listeners keep swipes and tab taps in sync in both directions.
        binding.waitingInclude.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.waitingInclude.tabLayout));
        binding.waitingInclude.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.waitingInclude.viewPager));
        binding.waitingInclude.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to plain text, so only the selected tab
                // is bold.
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored first, because updateViewPagerHeight reads it to choose
                // which fragment's height to use.
                viewModel.setSelectedProductPosition(tab.getPosition());
                updateViewPagerHeight();
                TextView textView = (TextView) LayoutInflater.from(JiuMallGroupItemBuyingActivity.this).inflate(R.layout.group_title_tab_layout, null);
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(textView);
            }
        });
    }

    public final void setupDescriptionToggle() {
        // For the second join type the info layout is hidden, and the collapsible description
        // starts collapsed in every case.
        if(viewModel.isSecondJoinType()){
            binding.groupsInclude.infoLayout.setVisibility(View.GONE);
        }
        binding.groupsInclude.titleText.setText("團購如何運作?");
        binding.groupsInclude.titleText.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.orange2));
        binding.groupsInclude.titleText.bringToFront();
        binding.groupsInclude.nameInput.setVisibility(View.GONE);
        binding.groupsInclude.phoneLayout.setOnClickListener(this::toggleDescription);
    }

    public final void setupViews() {
        setupFragments();
        setupTabs();
        setupViewPager();
    }

    public final void setupBanner(List<String> pictures, String productName) {
        // The back button's width becomes its maximum height. That width is 0 if the view has not
        // been laid out yet.
        int imageViewHeight = measureWidth(binding.bannerInclude.backButton);
        binding.bannerInclude.backButton.setMaxHeight(imageViewHeight);
        setPosterBanner(pictures, productName);
    }

    public final void setPosterBanner(List<String> pictures, String productName) {
        binding.bannerInclude.bannerPager.setHintView(new IconHintView(binding.getRoot().getContext(), R.drawable.banner_dot_pressed, R.drawable.banner_dot_default, DisplayUtils.dpToPx(20f, StayFunApplication.getAppContext())));
        binding.bannerInclude.bannerPager.setAdapter(new PosterPagerAdapter(binding.bannerInclude.bannerPager, pictures, productName));
        // With a single picture the auto-scroll is paused. A null list is skipped here and yields
        // zero pages through getRealCount.
        if (pictures != null && pictures.size() <= 1) {
            binding.bannerInclude.bannerPager.pause();
        }
    }

    /**
     * Feeds picture URLs to the looping banner. Tapping any page opens the poster viewer with the
     * full list and the product name.
     */
    public class PosterPagerAdapter extends LoopPagerAdapter {

        public final List<String> imageUrls;
        public final String title;

        public PosterPagerAdapter(RollPagerView rollPagerView, List<String> imageUrls, String productName) {
            super(rollPagerView);
            this.imageUrls = imageUrls;
            this.title = productName;
        }

        @Override
        public int getRealCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public View getView(final ViewGroup container, final int position) {
            final ImageBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.image_base, container, false);

            binding.imageView.setOnClickListener(this::openPoster);
            // getView is called with positions from 0 to getRealCount minus 1, so the index stays
            // within the list.
            ImageLoader.loadWithPlaceholder(binding.imageView, imageUrls.get(position), R.drawable.image_default);

            return binding.getRoot();
        }

        private void openPoster(View view) {
            startActivity(
                    JiuPosterActivity.createIntent(
                            JiuMallGroupItemBuyingActivity.this,
                            imageUrls.toArray(new String[0]),
                            title
                    )

            );
        }
    }

    /**
     * The join list is emptied at start, so no entries from before are shown or used when choosing
     * a group.
     */
    public final void initViewModel() {
        viewModel.clearJoinList();
    }

    public final void updateSelectedSet() {
        productSheet.setShippingText(viewModel.getUserAddress());
    }

    /**
     * Position 0 uses the web view's height and position 1 uses the content height of the notes
     * page. Any other position keeps WRAP_CONTENT. The pager is resized this way because it sits
     * inside a scroll view.
     */
    public final void updateViewPagerHeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = binding.waitingInclude.viewPager.getWidth();
        if(viewModel.getSelectedProductPosition()==0) {
            params.height = detailFragment.getWebHeight();
        }else if(viewModel.getSelectedProductPosition()==1){
            params.height = deliveryFragment.getContentHeight();
        }
        binding.waitingInclude.viewPager.setLayoutParams(params);
    }

    public final void bindProductInfo(JiuBraveRenProductDetailEntity product) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        binding.pagerInclude.priceInclude.titleView.setText("可成團數量");
        // The toolbar title and the bottom text both show the product name.
        setToolbarTitle(product.getProductName());
        binding.pagerInclude.priceInclude.subtitleView.setText(product.getStringProductJoinClubAttributeArray());
        binding.pagerInclude.setSelected(true);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.pagerInclude.container);
        // Constants 4 and 3 are ConstraintSet.BOTTOM and TOP, so the top layout's bottom is pinned
        // to the views layout's top with a 5 dp margin.
        constraintSet.connect(R.id.jiu_group_item_top_layout, 4, R.id.jiu_group_item_views_layout, 3, DisplayUtils.dpToPx(5f, this));
        constraintSet.applyTo(binding.pagerInclude.container);
        // The custom "myfont" tag is handled by HtmlTagHandler, which applies the colour and pixel
        // size attributes built below.
        binding.pagerInclude.topText.setText(Html.fromHtml(buildPriceHtml(product.getLowestPrice(), product.getOriginalPrice()), null, new HtmlTagHandler("myfont")));
        binding.pagerInclude.bottomText.setText(product.getProductName());
    }

    /**
     * Builds orange "$", a 24 dp lowest price and a 14 dp "起" suffix, followed by the original
     * price in grey with strike-through. Both prices go through PriceFormatter, and every size is
     * converted from dp to px for this screen.
     */
    public final String buildPriceHtml(int lowestPrice, int originalPrice) {
        String modeledPrice = new PriceFormatter().format(lowestPrice);
        String modeledOriPrice = new PriceFormatter().format(originalPrice);
        int smallDp = DisplayUtils.dpToPx(14f, this);
        int biggerDp = DisplayUtils.dpToPx(16f, this);
        return ("<p/>"
                + "<myfont color='#f87b3d' size='" + biggerDp + "px'><size>$</size></myfont>"
                + "<myfont color='#f87b3d' size='" + DisplayUtils.dpToPx(24f, this) + "px'><size>" + modeledPrice + "</size></myfont>"
                + " <myfont color='#f87b3d' size='" + smallDp + "px'><size>起&thinsp;</size></myfont>"
                + "<myfont color='#f87b3d' size='" + biggerDp + "px'></myfont>"
                + "    "
                + "<myfont color='#acacac' size='" + biggerDp + "px'><s>$" + modeledOriPrice + "</s></myfont>");
    }

    public final void observeLiveData() {
        viewModel.getJoinListData().observe(
                this,
                this::bindJoinCount
        );

        // Each delivery of the join list also starts the product-detail load (see showJoinList),
        // so the detail always arrives after the list it depends on.
        viewModel.observeJoinList(
                this,
                this::showJoinList
        );

        viewModel.getProductDetail().observe(
                this,
                this::bindProductDetail
        );


    }

    /**
     * The id, type and keyword from the response replace the intent values. Later refreshes and
     * the join-list page therefore use the server's values.
     */
    private void bindProductDetail(JiuBraveRenProductDetailEntity product) {
        try {
            viewModel.setBraveRenId(product.getProductId());
            viewModel.setJoinType(product.getProductType());
            viewModel.setSearchKeyword(product.getCouponSerialno());
            setupBanner(product.getProductPicturesUrl(), product.getProductName());
            bindProductInfo(product);
            // The bottom button is set here, after the join list has been delivered, so it can
            // tell whether a group is open.
            setupBottomButton(product);
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof HtmlDetailFragment) {
                    ((HtmlDetailFragment) fragments.get(i)).loadHtml(product.getFullDescription());
                }
                if (fragments.get(i) instanceof ProductInfoFragment) {
                    String deliveryDetails = product.getDeliveryTypeName();
                    String returnInstructionsStr = product.getReturnInstructions();
                    // For the second join type the coupon rule and coupon note replace the
                    // delivery name and the return text on the notes page.
                    if(viewModel.isSecondJoinType()){
                        deliveryDetails = product.getCouponRule();
                        returnInstructionsStr = product.getCouponNote();
                    }
                    ((ProductInfoFragment) fragments.get(i)).bindProduct(viewModel.isSecondJoinType(), deliveryDetails, product.getAttributeNameArray(), returnInstructionsStr);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the rest of the screen as it was.
            e.printStackTrace();
        }
    }

    public final void setupScrollListener() {
        binding.scrollContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    /**
     * The pager height is recomputed on every scroll step, so it catches fragment content that
     * finishes measuring late.
     */
    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateViewPagerHeight();
    }

    public final void setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary
        );

        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The join list is cleared first, so the reload starts again from the list delivery through to
     * the detail and the button.
     */
    private void onRefresh() {
        viewModel.clearJoinList();
        loadData();
    }

    /**
     * A user with no selected product, or a manager, gets the create button. Everyone else gets a
     * join button when at least one group is open, and a disabled no-group button when none is.
     */
    public final void setupBottomButton(JiuBraveRenProductDetailEntity product) {
        if (binding == null || product == null) {
            return;
        }
        binding.rightButton.setBackgroundResource(R.drawable.purchase_alter_btn_style);
        binding.rightButton.setEnabled(true);
        if (!viewModel.hasSelectedProductFlag()
                || viewModel.isManagerFlag()) {
            binding.rightButton.setText(R.string.hud_title_create_group);
        } else {
            if (viewModel.getJoinList().size() > 0) {
                binding.rightButton.setText(R.string.hud_title_join_group);
            } else {
                binding.rightButton.setText(R.string.hud_title_no_group_buyings);
                binding.rightButton.setBackgroundResource(R.drawable.purchase_cannot_click_btn_style);
                binding.rightButton.setEnabled(false);
            }
        }
        binding.rightButton.setOnClickListener(v -> onGroupButtonClick(product, v));
    }

    /**
     * The same condition as setupBottomButton picks the branch, so the button's action matches its
     * label.
     */
    private void onGroupButtonClick(JiuBraveRenProductDetailEntity product, View v) {
        if (!viewModel.hasSelectedProductFlag()
                || viewModel.isManagerFlag()) {
            showSelectionSheet(product);
        } else {
            // Join the open group with the most orders
            ArrayList<Integer> searchProgressList = new ArrayList<>();
            // Collections.max throws on an empty list, and the list can be emptied by a refresh
            // while the button is still enabled, so an empty list does nothing.
            for (JiuGroupCanJoinListEntity.Result result : viewModel.getJoinList()) {
                searchProgressList.add(result.getOrderedCount());
            }
            if (searchProgressList.isEmpty()) {
                return;
            }
            // indexOf returns the first maximum, so ties go to the earlier group. For example,
            // counts [3, 5, 5] pick index 1.
            int index = searchProgressList.indexOf(Collections.max(searchProgressList));
            startActivity(JiuMallGroupJoinBuyingActivity.intentForGroupId(
                    StayFunApplication.getAppContext(),
                    viewModel.getJoinList().get(index).getJoinClubBraveRenId()
            ));
        }
    }

    /**
     * Each call adds another click listener to the reused product sheet.
     */
    public final void showSelectionSheet(JiuBraveRenProductDetailEntity product) {
        productSheet.bind(product, viewModel.getUserAddress(), viewModel.isManagerFlag());
        productSheet.addOnClickListener(v -> onJoinClubSelected(product, v));
        productSheet.show();
    }

    /**
     * The selected quantity is used as the attribute index for the limit and threshold arrays in
     * the dialog.
     */
    private void onJoinClubSelected(JiuBraveRenProductDetailEntity product, View v) {
        int selectedIndex = productSheet.getSelectedQuantity();
        viewModel.prepareClubRequest(selectedIndex);
        showJoinClubDialog(
                product,
                selectedIndex,
                productSheet.getEndTime()
        );
    }

    /**
     * Both arrays are indexed with indicationId, so it has to be below their length.
     */
    public final void showJoinClubDialog(JiuBraveRenProductDetailEntity product,
                                    int indicationId,
                                    String endTime) {
        GroupBuyOpenDialog productOpenSheet = new GroupBuyOpenDialog(binding.emptyLayout);
        productOpenSheet.setData(
                product.getAttributeNameArray(),
                product.getProductLimitJoinClubAttributeArray()[indicationId],
                product.getProductJoinClubThresholdAttributeArray()[indicationId],
                product.getAvailableSetCount()
        );
        productOpenSheet.addOnClickCloseListener(v ->
                onDialogClose(productOpenSheet, v));
        productOpenSheet.addOnClickListener(v -> onConfirmPurchase(productOpenSheet, product, endTime, v));
        productOpenSheet.show();
    }

    private void onConfirmPurchase(GroupBuyOpenDialog productOpenSheet, JiuBraveRenProductDetailEntity product, String endTime, View v) {
        // The counts are summed to get the total. For example, counts [2, 1] give 3.
        viewModel.setSelectedQuantities(productOpenSheet.getCounts());
        int selectedQty = 0;
        for (int selected : viewModel.getSelectedQuantities()) {
            selectedQty += selected;
        }
        // A manager's choice index maps onto three policies and everyone else's onto two. Index 0
        // therefore means "General" for a manager and "Private" for others.
        String[] packPolicies = new String[]{"General", "Private", "Company"};
        if (!viewModel.isManagerFlag()) {
            packPolicies = new String[]{"Private", "Company"};
        }

        // An available count of -1 skips the limit check. Otherwise a total of 3 against an
        // available count of 2 shows the warning and keeps both sheets open.
        if (product.getAvailableSetCount() != -1) {
            if (selectedQty > product.getAvailableSetCount()) {
                showAlertDialog(getString(R.string.hud_title_invalid_quantity_warning_message), null);
                return;
            }
        }

        // A total of zero marks the order for direct submission when the mall data arrives (see
        // onCheckoutReady).
        viewModel.setCacheLoaded(selectedQty == 0);
        // The contact fields are filled only for single-place delivery, and each null value
        // becomes an empty string.
        viewModel.updateClubRequest("",
                "",
                "",
                endTime != null ? endTime : "",
                "",
                packPolicies[productSheet.getSelectedIndex()],
                viewModel.getUserName() != null &&
                        product.isSinglePlaceDelivery() ? viewModel.getUserName() : "",
                viewModel.getUserPhone() != null &&
                        product.isSinglePlaceDelivery() ? viewModel.getUserPhone() : "",
                viewModel.getUserOtherPhone() != null &&
                        product.isSinglePlaceDelivery() ? viewModel.getUserOtherPhone() : "",
                viewModel.getUserAddress() != null &&
                        product.isSinglePlaceDelivery() ? viewModel.getUserAddress() : "",
                viewModel.getUserMemo() != null &&
                        product.isSinglePlaceDelivery() ? viewModel.getUserMemo() : "");
        // Both sheets are dismissed and the product sheet is reset, so the next open starts with
        // no date, quantity or option.
        productOpenSheet.dismiss();
        productSheet.removeDateField();
        productSheet.reset();
        productSheet.resetOption();
        productSheet.dismiss();
    }

    /**
     * Performs the same resets as a confirmed purchase, without storing a request.
     */
    private void onDialogClose(GroupBuyOpenDialog productOpenSheet, View v) {
        productSheet.dismiss();
        productSheet.removeDateField();
        productSheet.reset();
        productSheet.resetOption();
        productOpenSheet.dismiss();
    }

    /**
     * Each delivery builds a new adapter and then requests the product detail with the current
     * id, type and keyword, so the bottom button knows whether a group is open.
     */
    private void showJoinList(List entities) {
        // A fresh adapter and layout manager are set on every delivery rather than updating the
        // old ones.
        joinListAdapter = new JiuGroupJoinAdapter(entities,false);
        binding.orderSummaryInclude.list.setLayoutManager(new LinearLayoutManager(StayFunApplication.getAppContext()));
        binding.orderSummaryInclude.list.setAdapter(joinListAdapter);
        viewModel.loadProductDetail(viewModel.getBraveRenId(), viewModel.getJoinType(), viewModel.getSearchKeyword());
    }

    public final void observeOrderSucceeded() {
        viewModel.getSubmitSuccess().observe(this, this::onOrderSucceeded);
    }

    public final void observeCheckout() {
        viewModel.getMallData().observe(this, this::onCheckoutReady);
    }

    public final void observeCreateGroup() {
        // This null check never matters here, because onCreate assigns the view model before
        // calling this method.
        if (viewModel != null)
            viewModel.getCreatedClubId().observe(this, this::createGroup);
    }

    /**
     * A non-empty club id loads its mall detail, and the result reaches onCheckoutReady through
     * getMallData. An empty or null id shows the failure alert instead.
     */
    private void createGroup(String mallId) {
        if (!TextUtils.isEmpty(mallId)) {
            viewModel.loadMallDetail(mallId, -1);
        } else {
            showAlertDialog("開團失敗", null);
        }
    }

    public final void observeErrorMessage() {
        viewModel.getErrorMessage().observe(this, this::showErrorMessage);
    }

    /**
     * Null or empty messages are ignored, so clearing the error value shows no dialog.
     */
    private void showErrorMessage(String t) {
        if (t != null && !t.isEmpty()) {
            showAlertDialog(t, null);
        }
    }

    public final void observeLoading() {
        viewModel.getLoadingState().observe(this, this::onRefreshingChanged);
    }

    /**
     * The loading dialog is skipped while the swipe spinner is already showing, so a
     * pull-to-refresh gets only one indicator. When loading ends, the dialog closes at once and
     * the spinner closes after 400 ms.
     */
    private void onRefreshingChanged(Boolean isRefreshing) {
        if (isRefreshing == null) {
            return;
        }
        if (isRefreshing) {
            if (!binding.swipeRefresh.isRefreshing()) {
                showLoadingDialog();
            }
        } else {
            scheduleStopRefresh();
            dismissLoadingDialog();
        }
    }

    /**
     * The agreed flag in the view model also serves as the expanded state. Expanding shows the
     * text and turns the arrow by 180 degrees, and collapsing reverses both.
     */
    private void toggleDescription(View view) {
        if (viewModel.getAgreed()) {
            binding.groupsInclude.nameInput.setVisibility(View.GONE);
            binding.groupsInclude.imageView.setRotation(0);
            viewModel.setAgreed(false);
        } else {
            binding.groupsInclude.nameInput.setVisibility(View.VISIBLE);
            binding.groupsInclude.imageView.setRotation(180);
            viewModel.setAgreed(true);
        }
    }
}
