/*
 * Shows a group-buying screen for one group, opened either by a numeric group id or by an
 * invitation code taken from the launching Intent. onCreate builds the toolbar, the static labels,
 * the two tab fragments with their pager, the LiveData observers and swipe-to-refresh, and only
 * then reads the extras, so the observers are registered before any fetch or join is started. Each
 * time the view model publishes a group entity, onGroupLoaded rebinds the price, image, progress,
 * countdown, action button, fragment contents and invite button. The view model holds the selected
 * group id, the join code and the current tab index, which the refresh, join and pager-sizing
 * paths share. The countdown Timer and the repository are released in onDestroy.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page;

import app.pager.FragmentListPagerAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.GroupBuyingActivityGroupJoinBinding;
import app.event.EventStatus;
import app.telvivan.BraveRenMallRepository;
import app.logging.HtmlTagHandler;
import app.logging.Logger;
import app.share.ShareHelper;
import app.util.DisplayUtils;

import booking.PriceSelectionSheet;

import image.ImageLoader;

import ui.productdetail.HtmlDetailFragment;
import ui.productdetail.ProductInfoFragment;
import ui.spacing.PriceFormatter;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page.GenericMallCheckoutActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.viewmodel.JoinGroupViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.posters.JiuPosterActivity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import display.DensityUtils;
import resources.DrawableLoader;

public class JiuMallGroupJoinBuyingActivity extends BaseActivity {
    public GroupBuyingActivityGroupJoinBinding binding;
    public JoinGroupViewModel viewModel;
    /**
     * Pager pages in tab order: index 0 is the HTML description and index 1 the delivery and
     * return info. initFragments fills the list, the pager adapter is built from it, and
     * updateFragments reads it on every group load.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public ProductInfoFragment deliveryInfoFragment;
    public HtmlDetailFragment descriptionFragment;
    /**
     * Ticks the countdown once per second. It is replaced on each group load, and cancelled when
     * the status is neither processing nor full, when the remaining time fails to parse, or when
     * the activity is destroyed.
     */
    public Timer timer;
    /**
     * Repository handed to the view model as its service; it is disposed in onDestroy.
     */
    public BraveRenMallRepository lifecycleObserver;

    /**
     * Intent for opening a group by id. handleIntentExtras loads the group only when this id is
     * above zero.
     */
    public static Intent intentForGroupId(Context context, int groupId) {
        Intent intent = new Intent(context, JiuMallGroupJoinBuyingActivity.class);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    /**
     * Intent for opening through an invitation code. A non-empty code starts a join request, and a
     * successful join then loads the group by that code.
     */
    public static Intent intentForCode(Context context, String code) {
        Intent intent = new Intent(context, JiuMallGroupJoinBuyingActivity.class);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.group_buying_activity_group_join);
        setupToolbar();

        // The view model gets its service here, before handleIntentExtras at the end of onCreate
        // can start a fetch or a join.
        viewModel = ViewModelProviders.of(this).get(JoinGroupViewModel.class);
        lifecycleObserver = new BraveRenMallRepository(this);
        viewModel.setService(lifecycleObserver);
        setupGoalLabels();
        setupHowItWorksToggle();
        setupContent();
        observeLoading();
        observeAlerts();
        observeJoinState();
        observeGroupEntity();
        setupSwipeRefresh();

        // Extras are read last, so every observer registered above is already in place when the
        // fetch or join reports back.
        handleIntentExtras(this.getIntent());
    }

    /**
     * When both keys are present, group_id wins and the code is ignored. A missing id reads as -1
     * and fails the positive check, so an id of 0 or -1 triggers no fetch at all.
     */
    public final void handleIntentExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        if (intent.getExtras().containsKey("group_id")) {
            viewModel.setSelectedIndex(intent.getExtras().getInt("group_id", -1));
            if (viewModel.getSelectedIndex() > 0) viewModel.fetchBraveRen(null, viewModel.getSelectedIndex());
        } else if (intent.getExtras().containsKey("code")) {
            // The code is stored even when it is empty, but only a non-empty code starts
            // joinGroup.
            viewModel.setRemark(intent.getExtras().getString("code"));
            if (!TextUtils.isEmpty(viewModel.getRemark())) viewModel.joinGroup(viewModel.getRemark());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is attached again on every resume. Each scroll resizes the pager to
        // the height of the current tab's content.
        setupScrollListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jiu_menu_group_join, menu);
        // The outcome item is inflated but kept hidden. Selecting it is consumed in
        // onOptionsItemSelected without any further action.
        menu.findItem(R.id.jiuGroupOutcome).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its TimerTask from posting UI updates after the activity is
        // gone. The repository is disposed alongside it.
        if (timer != null) timer.cancel();
        if (lifecycleObserver != null) lifecycleObserver.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.jiuGroupOutcome) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled. A true invitation_result then shows a
        // short custom toast, built from the tick layout and stretched across the bottom of the
        // screen.
        if (requestCode == 1 && resultCode == 2) {
            if (data.getExtras().getBoolean("invitation_result")) {
                View layout = getLayoutInflater().inflate(R.layout.group_buying_layout_toast_tick, null);

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        }
    }

    public final void setupToolbar() {
        setBinding(binding.contentPanel);
        setTitleVisible(false);
        // Toolbar and divider backgrounds are set to full opacity, 255 out of 255.
        binding.contentPanel.toolbar.getBackground().setAlpha(255);
        binding.contentPanel.divider.getBackground().setAlpha(255);

        binding.contentPanel.action.setVisibility(View.VISIBLE);
        binding.contentPanel.title.setTextColor(getResources().getColor(R.color.color_darkgrey));
        binding.contentPanel.action.setTextColor(getResources().getColor(R.color.color_orange));

        binding.contentPanel.menu.setBackground(getResources().getDrawable(R.drawable.bkg_oval));

        setHomeButtonEnabled(true);
        // Tinted indicator drawable for the action bar
        Drawable upArrow = getResources().getDrawable(R.drawable.arrow_grey);
        // Tints the back arrow grey; SRC_ATOP keeps the arrow's shape and replaces its colour.
        upArrow.setColorFilter(getResources().getColor(R.color.textColorGrey), PorterDuff.Mode.SRC_ATOP);
        // requireNonNull throws here if the activity has no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
    }

    public final void setupGoalLabels() {
        binding.infoPanel.speed.setText("團購目標");
        binding.infoPanel.currentTime.setText("團購將結束於");
        // The seek bar only displays progress; disabling it stops users from dragging it.
        binding.infoPanel.seekBar.setEnabled(false);
    }

    public final void setupHowItWorksToggle() {
        binding.headerPanel.titleText.setText("團購如何運作?");
        binding.headerPanel.titleText.setTextColor(getResources().getColor(R.color.color_orange));
        binding.headerPanel.titleText.bringToFront();
        // The expandable text starts hidden. onDescriptionToggleClicked flips it on each tap of
        // the header.
        binding.headerPanel.nameInput.setVisibility(View.GONE);

        binding.headerPanel.phoneLayout.setOnClickListener(this::onDescriptionToggleClicked);
    }

    public final void observeLoading() {
        // Each observe call is tied to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.getLoading().observe(this, this::onLoadingChanged);
    }

    public final void observeAlerts() {
        viewModel.getErrorMessage().observe(this, this::onAlertMessage);
    }

    public final void observeJoinState() {
        viewModel.getJoinSuccess().observe(this, this::onJoinStateChanged);
    }

    public final void observeGroupEntity() {
        viewModel.getBraveRen().observe(this, this::onGroupLoaded);
    }

    public final void setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryLight);
        // A pull to refresh reloads the group by its stored id through reloadGroup.
        binding.swipeRefresh.setOnRefreshListener(this::reloadGroup);
    }

    /**
     * While loading, the dialog appears only if the swipe spinner is not already showing, so a
     * pull-to-refresh never shows both indicators. When loading ends, the spinner is stopped after
     * a delay and the dialog is dismissed. A null value is ignored.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading == null) return;
        if (isLoading) {
            if (!binding.swipeRefresh.isRefreshing()) showLoadingDialog();
        } else {
            scheduleRefreshStop();
            dismissLoadingDialog();
        }
    }

    public final void scheduleRefreshStop() {
        final Handler handler = new Handler();
        // Handler() binds to the current thread's looper. 400 ms after loading ends, the swipe
        // spinner is turned off.
        handler.postDelayed(this::stopRefreshingSafely, 400L);
    }

    private void stopRefreshingSafely() {
        try {
            // runOnUiThread runs the action at once when already on the UI thread. If the call
            // throws, the spinner is stopped directly instead.
            runOnUiThread(this::hideRefreshing);
        } catch (Exception e) {
            e.printStackTrace();
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    private void reloadGroup() {
        // A refresh goes by the stored group id. With an id of 0 or less, the pull triggers no
        // fetch.
        if (viewModel.getSelectedIndex() > 0) viewModel.fetchBraveRen(null, viewModel.getSelectedIndex());
    }

    /**
     * Adds two tabs, description then purchase notice, in the same order as the fragments list.
     * The first tab gets its bold custom view here, because no selection callback has run for it
     * yet.
     */
    public final void setupTabs() {
        binding.tabsPager.tabLayout.addTab(binding.tabsPager.tabLayout.newTab().setText(getString(R.string.TabPanel_Description)));
        binding.tabsPager.tabLayout.addTab(binding.tabsPager.tabLayout.newTab().setText("購買須知"));

        @SuppressLint("InflateParams")
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.group_buying_layout_tab_layout_text, null);
        tabOne.setText(Objects.requireNonNull(binding.tabsPager.tabLayout.getTabAt(0)).getText());
        tabOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Objects.requireNonNull(binding.tabsPager.tabLayout.getTabAt(0)).setCustomView(tabOne);
        // The tab strip's first child is cast to LinearLayout so vertical dividers with 16 dp
        // padding can be drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) binding.tabsPager.tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DensityUtils.dpToPx(16, StayFunApplication.getAppContext()));
        linearLayout.setDividerDrawable(DrawableLoader.getDrawable(StayFunApplication.getAppContext(), R.drawable.divider_vertical));
    }

    public final void setupViewPager() {
        // This must run after initFragments, because the adapter is built from the fragments list
        // at this point.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.tabsPager.viewPager.setAdapter(adapter);
        binding.tabsPager.viewPager.setCurrentItem(0);
        // Keeps pager and tabs in sync both ways: pager swipes select tabs, and tab taps move the
        // pager.
        binding.tabsPager.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabsPager.tabLayout));
        binding.tabsPager.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.tabsPager.viewPager));
        binding.tabsPager.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab drops its custom view and falls back to its default text
                // style.
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is stored through setQuantity, and updateListHeight reads it back
                // through getQuantity: 0 sizes the pager to the description and 1 to the info
                // page.
                viewModel.setQuantity(tab.getPosition());
                updateListHeight();
                TextView tabOne = (TextView) LayoutInflater.from(JiuMallGroupJoinBuyingActivity.this).inflate(R.layout.group_buying_layout_tab_layout_text, null);
                tabOne.setText(tab.getText());
                tabOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(tabOne);
            }
        });
    }

    public final void setupScrollListener() {
        // Every scroll change calls onContentScrolled, which only recomputes the pager height.
        Objects.requireNonNull(binding.scrollView).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScrolled(view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public final void setupContent() {
        // Order matters: fragments must exist before the tabs and the pager adapter are set up.
        initFragments();
        setupTabs();
        setupViewPager();
    }

    private void onGroupLoaded(JiuBraveRenMallEntity entity) {
        try {
            // The loaded entity's id replaces the stored one, so a group reached through a code is
            // later refreshed by id. An exception in any step is printed, and every step after it
            // is skipped for that load.
            viewModel.setSelectedIndex(entity.getBraveRenId());
            updateDeliveryVisibility(entity);
            bindGroupDetails(entity);
            updateProgress(entity);
            startCountdown(entity);
            updateActionButton(entity);
            updateFragments(entity);
            setupInviteButton(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateDeliveryVisibility(JiuBraveRenMallEntity entity) {
        new ShareHelper();
        // Product type 2 hides the header info layout and any other type shows it. updateFragments
        // makes the same type-2 check to switch to coupon text.
        if (entity.getProductType() == 2) {
            binding.headerPanel.infoLayout.setVisibility(View.GONE);
        } else {
            binding.headerPanel.infoLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void bindGroupDetails(JiuBraveRenMallEntity entity) {
        setToolbarTitle("團購資訊");
        // Without outcome text, isPlaying is false and tvHowToWork sits 20 dp above imLine1. With
        // outcome text, isPlaying is true and the gap is 5 dp.
        if (entity.getOutcome() == null || TextUtils.isEmpty(entity.getOutcome())) {
            binding.infoPanel.setIsPlaying(false);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.infoPanel.controls);
            constraintSet.connect(R.id.tvHowToWork, ConstraintSet.BOTTOM, R.id.imLine1, ConstraintSet.TOP, DisplayUtils.dpToPx(20.0F, this));
            constraintSet.applyTo(binding.infoPanel.controls);
        } else {
            binding.infoPanel.setIsPlaying(true);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.infoPanel.controls);
            constraintSet.connect(R.id.tvHowToWork, ConstraintSet.BOTTOM, R.id.imLine1, ConstraintSet.TOP, DisplayUtils.dpToPx(5.0F, this));
            constraintSet.applyTo(binding.infoPanel.controls);
        }

        // Price markup from buildPriceHtml is rendered with HtmlTagHandler, which handles the
        // custom myfont tag.
        binding.infoPanel.favorite.setText(Html.fromHtml(buildPriceHtml(entity.getProductPrice(), entity.getOriginalPrice()), null, new HtmlTagHandler("myfont")));
        binding.infoPanel.subtitle.setText(entity.getProductName());
        // The first image is loaded with a placeholder. An empty list or an empty first URL shows
        // the placeholder drawable instead.
        if (entity.getImageList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getImageList().get(0))) {
                ImageLoader.loadWithPlaceholder(binding.infoPanel.next, entity.getImageList().get(0), R.drawable.bkg_holder);
            } else {
                binding.infoPanel.next.setImageResource(R.drawable.bkg_holder);
            }
        } else {
            binding.infoPanel.next.setImageResource(R.drawable.bkg_holder);
        }
        // Tapping the image opens the poster screen with every image of the entity.
        binding.infoPanel.next.setOnClickListener(view -> onPosterClicked(entity, view));

        binding.infoPanel.title.setText(entity.getMaster());
        ImageLoader.loadImage(binding.infoPanel.previous, entity.getClubMasterImageUrl());
        // The remaining-time view is made visible only for limited groups.
        if (entity.isLimited()) {
            binding.infoPanel.remainingTime.setVisibility(View.VISIBLE);
        }
    }

    public final void initFragments() {
        // Both fragments receive the view model. The list is cleared first, so a repeated call
        // still leaves exactly two pages.
        descriptionFragment = new HtmlDetailFragment(viewModel);
        deliveryInfoFragment = new ProductInfoFragment(viewModel);
        if (!fragments.isEmpty()) fragments.clear();
        fragments.add(descriptionFragment);
        fragments.add(deliveryInfoFragment);
    }

    @SuppressLint("SetTextI18n")
    public final void startCountdown(JiuBraveRenMallEntity entity) {
        // Any previous timer is cancelled, so reloading the group never leaves two timers writing
        // the same fields.
        if (timer != null) timer.cancel();
        // 判斷是否為活動中的狀態!=> 活動中 OR 已滿團
        if (entity.getClubStatus() == EventStatus.PROCESSING || entity.getClubStatus() == EventStatus.FULL) {
            //開始倒數
            timer = new Timer();
            // The first tick comes after 500 ms, then one every 1000 ms. Each tick moves to the UI
            // thread because a TimerTask runs on the Timer's own background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        try {
                            setRemainingTime(entity);
                        } catch (Exception e) {
                            Logger.logDebugWithTag("BraveRenActivity", "------解析時間錯誤: " + e.getMessage());
                            // A failure while reading the remaining time is logged and stops the
                            // countdown.
                            stopCountdown();
                        }
                    });
                }

                // Fields cascade by index. Element 0 is written to rewind, forward, repeat and
                // shuffle; element 1 overwrites forward, repeat and shuffle; element 2 overwrites
                // repeat and shuffle; element 3 overwrites only shuffle; anything beyond that is
                // skipped. With four elements, rewind ends at a[0], forward at a[1], repeat at
                // a[2] and shuffle at a[3]. A shorter array leaves the later fields holding an
                // earlier value.
                private void setRemainingTime(JiuBraveRenMallEntity entity) {
                    String[] timeArray = entity.getRemainingTimeBeforeFinished();
                    for (int i = 0; i < timeArray.length; i++) {
                        switch (i) {
                            case 0:
                                binding.infoPanel.rewind.setText(timeArray[i]);
                                binding.infoPanel.forward.setText(timeArray[i]);
                                binding.infoPanel.repeat.setText(timeArray[i]);
                                break;
                            case 1:
                                binding.infoPanel.forward.setText(timeArray[i]);
                                binding.infoPanel.repeat.setText(timeArray[i]);
                                break;
                            case 2:
                                binding.infoPanel.repeat.setText(timeArray[i]);
                                break;
                            case 3:
                                break;
                            default:
                                continue;
                        }
                        binding.infoPanel.shuffle.setText(timeArray[i]);
                    }
                }
            }, 500, 1000);
        } else {
            // Any other status shows zeroes in every field and stops a running timer.
            binding.infoPanel.rewind.setText("00");
            binding.infoPanel.forward.setText("00");
            binding.infoPanel.repeat.setText("00");
            binding.infoPanel.shuffle.setText("00");
            stopCountdown();
        }
    }

    public final void stopCountdown() {
        if (timer != null) timer.cancel();
    }

    public final void updateProgress(JiuBraveRenMallEntity entity) {
        // Cancel and Closed groups get a separate progress drawable and a circular thumb. A null
        // status throws here, and onGroupLoaded's catch skips the remaining steps.
        if (entity.getStatus().equals("Cancel") || entity.getStatus().equals("Closed")) {
            binding.infoPanel.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.bkg_group_progress_bar));
            binding.infoPanel.seekBar.setThumb(getResources().getDrawable(R.drawable.circular_shape));
        }

        binding.infoPanel.seekBar.setProgress(entity.getRemainingQuantityPercent());
        // The threshold is shown with a group suffix: a threshold of 10 reads "10 組".
        binding.infoPanel.totalTime.setText(String.format("%s 組", entity.getThreshold()));
        // Label precedence: cancelled first. Next comes goal achieved, split into limited and
        // closed, limited, or unlimited. Otherwise the label shows how many groups are still
        // needed, so 3 remaining reads "還差 3 組".
        if (entity.getStatus().equals("Cancel")) {
            binding.infoPanel.share.setText(R.string.GroupActivity_GroupCancelled);
        } else if (entity.isGoalAchieved()) {
            if (entity.isLimited()) {
                if (entity.getStatus().equals("Closed")) {
                    binding.infoPanel.share.setText(R.string.GroupActivity_LimitReachedClosed);
                } else {
                    binding.infoPanel.share.setText(R.string.GroupActivity_LimitReached);
                }
            } else {
                binding.infoPanel.share.setText(R.string.GroupActivity_SuccessfulGroup);
            }
        } else {
            binding.infoPanel.share.setText(String.format("還差 %s 組", entity.getRemainingQuantity()));
        }
    }

    public final void updateFragments(JiuBraveRenMallEntity entity) {
        int quantity;
        String deliveryInfoValue, returnInfoValue;

        // Fragments are matched by type, not by position. The description page gets the full HTML.
        // The info page gets the delivery type name and return instructions, or for product type 2
        // the coupon rule and note, together with the attribute names and a type-2 flag.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof HtmlDetailFragment) {
                ((HtmlDetailFragment) fragments.get(i)).loadHtml(entity.getFullDescription());
            }

            if (fragments.get(i) instanceof ProductInfoFragment) {
                deliveryInfoValue = entity.getDeliveryTypeName();
                returnInfoValue = entity.getReturnInstructions();
                quantity = entity.getProductType();
                new ShareHelper();
                if (quantity == 2) {
                    deliveryInfoValue = entity.getCouponRule();
                    returnInfoValue = entity.getCouponNote();
                }

                new ShareHelper();
                ((ProductInfoFragment) fragments.get(i)).bindProduct(entity.getProductType() == 2,
                        deliveryInfoValue, entity.getAttributeNameArray(), returnInfoValue);
            }
        }
    }

    public final void updateActionButton(JiuBraveRenMallEntity entity) {
        // Nothing is changed until both the binding and the entity exist.
        if (binding == null || entity == null) return;

        // Only PROCESSING enables the button. Cancel, not-yet and full show their own status text
        // disabled, and any other status shows CLOSED's text disabled.
        if (entity.getClubStatus() == EventStatus.PROCESSING) {
            binding.actionButton.setText(R.string.GroupActivity_GotoOrder);
            binding.actionButton.setEnabled(true);
        } else if (entity.getClubStatus() == EventStatus.CANCEL) {
            binding.actionButton.setText(EventStatus.CANCEL.getStatusStr());
            binding.actionButton.setEnabled(false);
        } else if (entity.getClubStatus() == EventStatus.NOT_YET) {
            binding.actionButton.setText(EventStatus.NOT_YET.getStatusStr());
            binding.actionButton.setEnabled(false);
        } else if (entity.getClubStatus() == EventStatus.FULL) {
            binding.actionButton.setText(EventStatus.FULL.getStatusStr());
            binding.actionButton.setEnabled(false);
        } else {
            binding.actionButton.setText(EventStatus.CLOSED.getStatusStr());
            binding.actionButton.setEnabled(false);
        }
        // The click listener is attached for every status. A disabled button does not deliver
        // clicks, so only PROCESSING opens the product card.
        binding.actionButton.setOnClickListener(view -> onDetailButtonClicked(entity, view));
    }

    public final void setupInviteButton(JiuBraveRenMallEntity entity) {
        // The secondary button shares the group. onInviteFriendClicked shares only when both the
        // invited code and the URL are non-null.
        setSecondaryButton("邀請朋友", view -> onInviteFriendClicked(entity, view));
        if (entity.isGoalAchieved() && entity.isLimited()) {
            setTitleVisible(false);
        }
    }

    /**
     * Sets the pager to the measured height of the selected page, so the page is not clipped
     * inside the NestedScrollView. The width is kept at the pager's current width. A tab index
     * other than 0 or 1 keeps the WRAP_CONTENT height.
     */
    public void updateListHeight() {
        LinearLayout.LayoutParams vpParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vpParams.width = binding.tabsPager.viewPager.getWidth();
        if (viewModel.getQuantity() == 0) {
            vpParams.height = descriptionFragment.getWebHeight();
        } else if (viewModel.getQuantity() == 1) {
            vpParams.height = deliveryInfoFragment.getContentHeight();
        }

        binding.tabsPager.viewPager.setLayoutParams(vpParams);
    }

    public void shareGroup(JiuBraveRenMallEntity entity) {
        ShareHelper helper = new ShareHelper();
        // The share dialog carries the product name, the invited code and the group URL.
        helper.showShareDialog(this, entity.getProductName(), entity.getInvitedCode(), entity.getUrl());
    }

    private void onAlertMessage(String errorMsg) {
        // A null or empty message is ignored, so clearing the LiveData shows no dialog.
        if (errorMsg == null || errorMsg.isEmpty()) return;
        showAlertDialog(errorMsg, null);
    }

    private void onDetailButtonClicked(JiuBraveRenMallEntity entity, View v){
        // Opens the price and quantity sheet for this entity.
        setupProductCard(entity);
    }

    private void onJoinStateChanged(Boolean success) {
        if (success == null) return;
        // After a successful join, the group is fetched by the stored code with -1 as the id. The
        // returned entity then stores its own id for later refreshes.
        if (success) viewModel.fetchBraveRen(viewModel.getRemark(), -1);
    }

    private void onContentScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateListHeight();
    }

    private void onPosterClicked(JiuBraveRenMallEntity entity, View v) {
        startActivity(JiuPosterActivity.createIntent(JiuMallGroupJoinBuyingActivity.this, entity.getImageList().toArray(new String[0]), entity.getName()));
    }

    private void onDescriptionToggleClicked(View v) {
        // The view model's policy flag records whether the text is expanded. Expanding shows it
        // and turns the arrow 180 degrees; collapsing hides it and sets the arrow back to 0.
        if (viewModel.isPolicyChecked()) {
            binding.headerPanel.nameInput.setVisibility(View.GONE);
            binding.headerPanel.imageView.setRotation(0);
            viewModel.setPolicyChecked(false);
        } else {
            binding.headerPanel.nameInput.setVisibility(View.VISIBLE);
            binding.headerPanel.imageView.setRotation(180);
            viewModel.setPolicyChecked(true);
        }
    }

    public final void setupProductCard(JiuBraveRenMallEntity entity) {
        PriceSelectionSheet productSelectionCard = new PriceSelectionSheet(binding.rootLayout);
        // The code and URL are captured when the sheet opens and passed to checkout with the
        // selected counts.
        final String invitedCode = entity.getInvitedCode();
        final String url = entity.getUrl();
        productSelectionCard.bind(entity.getProductName(), entity.getProductPrice(), entity.getOriginalPrice(),
                entity.getImageList(), entity.getAttributeNameArray(), entity.isLimited(), entity.getThreshold(), entity.getTotalOrdersCount());
        productSelectionCard.addOnClickListener(view -> {
            // The selected counts are summed and compared with the available set count, where -1
            // means no cap. Counts {2,3} give 5: with 4 available the exceed alert shows and the
            // sheet stays open; with 5 or -1 checkout starts and the sheet is dismissed.
            int[] selectedCounts = productSelectionCard.getSelectedCounts();
            int sum = 0;
            for (int group : selectedCounts) {
                sum += group;
            }

            if (entity.getAvailableSetCount() != -1 && sum > entity.getAvailableSetCount()) {
                showAlertDialog(getString(R.string.PublicEvent_ExceedAvailabity), null);
            } else {
                startActivity(GenericMallCheckoutActivity.createIntent(view.getContext(),
                        viewModel.buildCheckoutEntity(selectedCounts), invitedCode, url,
                        viewModel.canUseMarketingPoint()));
                productSelectionCard.dismiss();
            }
        });

        productSelectionCard.show();
    }

    private void onInviteFriendClicked(JiuBraveRenMallEntity entity, View v) {
        if (entity.getInvitedCode() != null && entity.getUrl() != null) {
            shareGroup(entity);
        }
    }

    /**
     * Builds markup for HtmlTagHandler's myfont tag. It shows "$" and the group price in orange, a
     * thin space, then "$" and the original price struck through in grey. Both prices are
     * formatted by PriceFormatter, and every part uses a 16 dp size converted to pixels.
     */
    public final String buildPriceHtml(int groupPriceInt, int originalPriceInt) {
        String groupPrice = new PriceFormatter().format(groupPriceInt);
        String origin = new PriceFormatter().format(originalPriceInt);
        final int size = DisplayUtils.dpToPx(16.0F, this);

        return "<p/>" + "<myfont color='#f87b3d' size='" + size + "px'><size>" + "$" + "</size></myfont>" +
                "<myfont color='#f87b3d' size='" + size + "px'><size>" + groupPrice + "</size></myfont>" +
                "<myfont color='#f87b3d' size='" + size + "px'>&thinsp;</myfont>" +
                "    " + "<myfont color='#acacac' size='" + size + "px'><s>" +
                "$" + origin + "</s></myfont>";
    }
}
