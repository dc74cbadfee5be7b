/*
 * Shows the detail screen for one group-buy order: launch extras are copied into a view model, the
 * toolbar, pull-to-refresh, joiner list and click listeners are built, then observers are
 * registered and the detail is requested by the stored order id. Each arriving detail entity is
 * pushed through updateView, which fills the master, product, joiner, delivery and ticket sections
 * and then sets the bottom buttons from view-model flags. All screen state lives in the view
 * model, so onCreate must create it before reading extras, and must read extras before
 * setupToolbar, whose title and initViews depend on those flags. Clicks open sharing, posters, the
 * joiner order list or the join screen, or confirm closing the group; a successful close or a
 * confirmed error alert leaves the screen.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;

import app.databinding.ActivityJiuMyGroupOrderDetailBinding;

import app.braveren.orders.GroupOrderDetailAdapter;

import app.logging.Logger;

import app.share.ShareHelper;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view.orderlist.JiuMyGroupOrderListActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.viewmodel.JiuMyGroupDetailViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.posters.JiuPosterActivity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import image.ImageLoader;

import java.util.Objects;

import model.wallet.DeliveryInfoHelper;

import compat.ColorResolver;

import ui.spacing.DensityConverter;

import ui.spacing.PriceFormatter;

/**
 * Every registered click goes through the single onClick below, which dispatches on the clicked
 * view's id.
 */
public class JiuMyGroupDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds all state for this screen; it is filled from intent extras and from the loaded order
     * detail.
     */
    public JiuMyGroupDetailViewModel viewModel;
    public ActivityJiuMyGroupOrderDetailBinding binding;
    /**
     * Created in initViews, so it is null until setupToolbar has run.
     */
    public GroupOrderDetailAdapter adapter;

    /**
     * Each argument is stored under a key that readIntentExtras reads back, landing in a
     * view-model setter with a different name: title goes to setReferralCode, orderId to
     * setSelectedPosition, inviteCode to setStatusText, isMyGroup to setPaid, isInviteState to
     * setShowRetry, isCloseGroupState to setClosing, isLimit to setShowEmptyView and imageurl to
     * setContactPhone.
     */
    public static Intent newIntent(Context packageContext, int orderType, int orderId, String inviteCode,
                                   boolean isMyGroup, boolean isInviteState, boolean isCloseGroupState,
                                   boolean isLimit, String imageurl, String title, boolean isCancel) {
        Intent intent = new Intent(packageContext, JiuMyGroupDetailActivity.class);
        intent.putExtra("product_detail_Title", title);
        intent.putExtra("product_detail_cancel", isCancel);
        intent.putExtra("product_detail_order_type", orderType); // ←★オーダータイプ！ (オーダータイプ)
        intent.putExtra("product_detail_order_id", orderId);
        intent.putExtra("product_detail_code_id", inviteCode);
        intent.putExtra("product_detail_ismygroup_id", isMyGroup);
        intent.putExtra("product_detail_is_invite_state", isInviteState);
        intent.putExtra("product_detail_is_close_group_state", isCloseGroupState);
        intent.putExtra("product_detail_is_limit_state", isLimit);
        intent.putExtra("product_detail_share_url", imageurl);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-in transition is set right after super and before the content view is
        // inflated.
        super.onCreate(savedInstanceState);
        //アニメ
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // The binding must exist before any init step below, since each of them reads views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jiu_my_group_order_detail);
        // Order matters here: handleIntent writes into the view model, and the toolbar and views
        // read what it wrote.
        initViewModel();
            //Get Intent
        handleIntent();
            //Init ToolBar
        setupToolbar();
            // Init observers
        initObservers();
            // Fetch order detail
        fetchData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 1 and result code 2 pair is handled; a custom-layout toast appears
        // only when the returned extra "invitation_result" is true.
        if(requestCode == 1 && resultCode == 2) {
            if (data.getExtras().getBoolean("invitation_result")) {
                View layout = getLayoutInflater().inflate(R.layout.layout_toast_style, null);
                Toast toast = new Toast(getApplicationContext());
                // FILL_HORIZONTAL with BOTTOM stretches the toast across the screen width at the
                // bottom edge.
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The reverse slide is applied after super so it replaces the default closing animation;
        // onConfirm and observeFinish also leave through this path.
        super.onBackPressed();
        //アニメ
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public final void initViewModel(){
        // ViewModelProviders scopes the instance to this activity, so the same view model comes
        // back after a configuration change.
        viewModel = ViewModelProviders.of(this).get(JiuMyGroupDetailViewModel.class);
        viewModel.initApis(this);
    }

    /**
     * Besides the toolbar, this also sets up refresh, views and click listeners, so it has to run
     * after readIntentExtras.
     */
    public final void setupToolbar(){
        setBinding(binding.progressInclude);
        setHomeButtonEnabled(true);
        // A non-empty referral code, which comes from the "product_detail_Title" extra, becomes
        // the title; otherwise the my_group_order string is used.
        if(!TextUtils.isEmpty(viewModel.getReferralCode())) {
            setToolbarTitle(viewModel.getReferralCode());
        } else {
            setToolbarTitle( getString(R.string.my_group_order) );
        }
        PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.toolbar_icon_dark), PorterDuff.Mode.MULTIPLY);
        // requireNonNull makes a missing navigation icon fail at once with a NullPointerException
        // instead of silently skipping the tint.
        Objects.requireNonNull(binding.progressInclude.toolbar.getNavigationIcon()).setColorFilter(filter);

        setupSwipeRefresh(binding.refreshLayout);
            //Init UI
        initViews();
            //Init OnClick Listener
        initClickListeners();
    }

    public final void setupSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        swipeRefresh.setColorSchemeColors(ColorResolver.getColor(this, R.color.highlight_orange));
        // A pull reloads the detail; the spinner is stopped in observeLoading on the next loading
        // emission.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }

    public final void handleIntent(){
        Intent intent = getIntent();
        readIntentExtras(intent);
    }

    /**
     * Each setter runs only when its key is present, so an absent key leaves the view model's
     * current value in place; the default argument applies only when the key exists but holds null
     * or a value of another type.
     */
    public final void readIntentExtras(Intent intent){
        if( intent.getExtras() != null ){
            if(intent.getExtras().containsKey("product_detail_Title")){
                viewModel.setReferralCode(intent.getExtras().getString("product_detail_Title", ""));
            }
            if(intent.getExtras().containsKey("product_detail_cancel")) {
                viewModel.setCancelable(intent.getExtras().getBoolean("product_detail_cancel", false));
            }
            if(intent.getExtras().containsKey("product_detail_order_type")) {
                viewModel.setStatus(intent.getExtras().getInt("product_detail_order_type", 0));
            }
            if(intent.getExtras().containsKey("product_detail_order_id")) {
                viewModel.setSelectedPosition(intent.getExtras().getInt("product_detail_order_id", -1));
            }
            if(intent.getExtras().containsKey("product_detail_code_id")) {
                viewModel.setStatusText(intent.getExtras().getString("product_detail_code_id", ""));
            }
            if(intent.getExtras().containsKey("product_detail_ismygroup_id")) {
                viewModel.setPaid(intent.getExtras().getBoolean("product_detail_ismygroup_id", false));
            }
            if(intent.getExtras().containsKey("product_detail_is_invite_state")) {
                viewModel.setShowRetry(intent.getExtras().getBoolean("product_detail_is_invite_state", false));
            }
            if(intent.getExtras().containsKey("product_detail_is_close_group_state")) {
                viewModel.setClosing(intent.getExtras().getBoolean("product_detail_is_close_group_state", false));
            }
            if(intent.getExtras().containsKey("product_detail_is_limit_state")) {
                viewModel.setShowEmptyView(intent.getExtras().getBoolean("product_detail_is_limit_state", false));
            }
            if(intent.getExtras().containsKey("product_detail_share_url")) {
                viewModel.setContactPhone(intent.getExtras().getString("product_detail_share_url", ""));
            }
        }
        // Logged whether or not any extras were present, so it also shows the view model's prior
        // values.
        Logger.logDebug(
                "GetIntentExtra" + "\n" +
                        viewModel.getSelectedPosition() + "\n" +
                        viewModel.getStatusText() + "\n" +
                        viewModel.isPaid() + "\n" +
                        viewModel.getContactPhone()
        );
    }

    /**
     * @param enable true to show the section expanded, false to show it collapsed
     */
    public void setExpanded(boolean enable){
        // Rotating the footer icon by 180 degrees turns the arrow over when expanded; the same
        // flag is then handed to the footer binding.
        if(enable){
            binding.footerInclude.icon.setRotation(180);
        } else {
            binding.footerInclude.icon.setRotation(0);
        }
        binding.footerInclude.setExpanded(enable);
    }

    public final void initViews(){
        // A referral code switches the value text, progress bar and thumb to their red cancel
        // styles.
        if(viewModel.hasReferralCode()) {
            binding.emptyInclude.valueText.setTextColor(ColorResolver.getColor(this, R.color.alert_red));
            binding.emptyInclude.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_jiu_group_detail_seekbar_progress_cancel));
            binding.emptyInclude.seekBar.setThumb(getResources().getDrawable(R.drawable.bg_jiu_group_detail_menu_seekbar_thumb_cancel));
        }
        // The seek bar is display only; its progress is set from the detail in updateProductInfo.
        binding.emptyInclude.seekBar.setEnabled(false);

        // The flag is ORed in so existing paint flags survive; this subtitle later shows the
        // original price, struck through.
        binding.emptyInclude.subtitleText.setPaintFlags(binding.emptyInclude.subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Turning off nested scrolling lets the list move with the outer scroll view instead of
        // scrolling on its own.
        binding.errorInclude.recycler.setNestedScrollingEnabled(false);
        // The adapter receives the same referral-code flag that picks the cancel styling above.
        adapter = new GroupOrderDetailAdapter(viewModel.hasReferralCode());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.errorInclude.recycler.setLayoutManager(linearLayoutManager);
        binding.errorInclude.recycler.setAdapter(adapter);

        // The footer always starts collapsed, and the icon rotation is reset to match.
        viewModel.setEnabled(false);
        setExpanded(viewModel.isEnabled());
    }

    public final void initClickListeners(){
        // Each view registered below has effect only if its id has a matching case in onClick.
        Logger.logDebug(this.getClass().getSimpleName() + "SetOnClickInit");
        binding.emptyInclude.startIcon.setOnClickListener(this);
        binding.emptyInclude.sliderContainer.setOnClickListener(this);
        binding.errorInclude.container.setOnClickListener(this);
        binding.footerInclude.rootLayout.setOnClickListener(this);

        binding.subtitleView.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    public final void initObservers(){
        observeLoading();
        observeAlertMessage();
        observeOrderDetail();
        observeFinish();
    }

    public final void observeLoading(){
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // The pull-to-refresh spinner is stopped on every emission, null included, before
                // the null check, so the loading dialog takes over from it.
                if(binding.refreshLayout.isRefreshing()){
                    binding.refreshLayout.setRefreshing(false);
                }
                if(isLoading == null){ return; }
                if(isLoading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public final void fetchData(){
        // The value stored as the selected position is the order id from the
        // "product_detail_order_id" extra.
        viewModel.loadOrderDetail(viewModel.getSelectedPosition());
    }

    public final void observeAlertMessage(){
        viewModel.observeMessage(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Null and empty messages are ignored; any other message is shown, and confirming
                // it leaves the screen through onBackPressed.
                if(s != null){
                    if(!s.isEmpty()){
                        showAlertDialog(s, new DialogCallback() {
                            @Override
                            public void onConfirm() { onBackPressed(); }
                            @Override
                            public void onDismiss() { /*not use*/ }
                        });
                    }
                }

            }
        });
    }

    public final void observeFinish(){
        viewModel.observeCloseSuccess(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A true value, emitted after closeGroupById succeeds, closes this screen.
                if(aBoolean){
                    onBackPressed();
                }
            }
        });
    }

    public final void observeOrderDetail(){
        viewModel.observeOrderDetail(this, new Observer<JiuGroupOrderDetailEntity>() {
            @Override
            public void onChanged(@Nullable final JiuGroupOrderDetailEntity obj) {
                // The entity's toString output is logged before it is used.
                Logger.logDebug("GetOrderDetailData:\n" + obj.toString());
                // The saved product name is what showShareDialog later passes as its first share
                // argument.
                viewModel.setOrderNumber(obj.getProductName()); // ← マイグループアクセス後取得した商品名を保存
                updateView(obj);
            }
        });
    }

    /**
     * マイグループ詳細情報を取得する後の画面表示更新
     * @param obj マイグループ詳細情報entity
     */
    public final void updateView(JiuGroupOrderDetailEntity obj) {
        // updateButtons runs last and takes no entity, because it reads only flags that came from
        // the launch extras.
        Logger.logDebug("UpdateView");
            // マスター・ユーザー情報
            // 商品情報
            // グループ購入者情報
            // 商品受け取り情報
            // 商品受け取り情報
            // グループ購入ボタン群
        updateMasterInfo(obj); updateProductInfo(obj); updateJoinList(obj); updateDeliveryInfo(obj); updateTicketVisibility(obj); updateButtons();
    }

    /**
     * 商品受け取り情報
     * @param obj マイグループ詳細情報entity
     */
    public final void updateDeliveryInfo(JiuGroupOrderDetailEntity obj) {
        // Ticket orders hide the whole delivery container and leave its text fields untouched.
        if(obj.isTicket()) { // 如果是電子票券，隱藏配送資訊
            binding.header.container.setVisibility(View.GONE);
        } else {
            binding.header.container.setVisibility(View.VISIBLE);
            // 設定配送方式
            int deliveryType = obj.getDeliveryType();
            new DeliveryInfoHelper();
            // Only a delivery type of 1 shows the non-delivery layout; any other value, including
            // 0, is treated as delivery.
            if(deliveryType == 1) {
                binding.header.setIsDelivery(false);
            } else {
                binding.header.setIsDelivery(true);
            }
            // The paid flag, filled from the "product_detail_ismygroup_id" extra, is reused as the
            // header's my-group flag.
            binding.header.setIsMyGroup(viewModel.isPaid());
            binding.header.deliveryMethodText.setText(obj.getDeliveryStr());
            // 設定取貨資訊
            if (obj.getMasterDeliveryInfo() != null) {
                if (!TextUtils.isEmpty(obj.getMasterDeliveryInfo().getRecipient())) { //　名前
                    binding.header.recipientText.setText(obj.getMasterDeliveryInfo().getRecipient());
                } else {
                    // Each blank field is set to an empty string so a refresh clears the previous
                    // value.
                    binding.header.recipientText.setText("");
                }

                if (!TextUtils.isEmpty(obj.getMasterDeliveryInfo().getMobilePhoneNumber())) { //　電話番号
                    binding.header.phoneText.setText(obj.getMasterDeliveryInfo().getMobilePhoneNumber());
                } else {
                    binding.header.phoneText.setText("");
                }

                if (!TextUtils.isEmpty(obj.getMasterDeliveryInfo().getAddress())) {  //　住所（集合場所）
                    binding.header.addressText.setText(obj.getMasterDeliveryInfo().getAddress());
                } else {
                    binding.header.addressText.setText("");
                }
            }
        }
    }

    /**
     * グループ購入ボタン群
     */
    public final void updateButtons() {
        // 詳細画面での見せる処理
        if( !viewModel.isClosing() && !viewModel.isShowEmptyView() && !viewModel.isShowRetry() ){ binding.bottomLayout.setVisibility(View.GONE); } else { binding.bottomLayout.setVisibility(View.VISIBLE); }
        // The retry button shows only with the showRetry flag and the close button only with the
        // closing flag; the bottom bar above is visible when any one of closing, showEmptyView or
        // showRetry is set.
        if( viewModel.isShowRetry() ){ binding.subtitleView.setVisibility(View.VISIBLE); } else { binding.subtitleView.setVisibility(View.GONE); }
        if( viewModel.isClosing() ){ binding.titleView.setVisibility(View.VISIBLE); } else { binding.titleView.setVisibility(View.GONE); }
        // The empty-view flag swaps the content layout for the count view.
        if( viewModel.isShowEmptyView() ) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.countView.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.countView.setVisibility(View.GONE);
        }

            // 2つのボタンが同時に表示されるときのレイアウト調整
        if(viewModel.isClosing() && viewModel.isShowRetry()) {
            binding.subtitleView.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.public_my_product_action_rect));
            binding.subtitleView.setTextColor(getResources().getColor(R.color.highlight_orange));
        }
        // When the retry button is alone, weight 2 and a 12 dp margin on every side make it fill
        // the bar; the int cast truncates the pixel value.
        if(!viewModel.isClosing() && viewModel.isShowRetry()){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.subtitleView.getLayoutParams();
            params.weight = 2;
            int newMargin = (int) new DensityConverter(this).dpToPx(12);
            setViewMargins(binding.subtitleView, newMargin, newMargin, newMargin, newMargin);
        }
        // The close button gets the same weight and margins when it is the only one shown.
        if(!viewModel.isShowRetry() && viewModel.isClosing()){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
            params.weight = 2;
            int newMargin = (int) new DensityConverter(this).dpToPx(12);
            setViewMargins(binding.titleView, newMargin, newMargin, newMargin, newMargin);
        }

    }

    public final void updateProductInfo(JiuGroupOrderDetailEntity obj) {
        // An empty image list leaves the icon as it is; a blank first URL shows the default
        // product image instead.
        if( obj.getImageList().size() > 0 ) {
            if( !TextUtils.isEmpty(obj.getImageList().get(0)) ) {
                // The first image is loaded with rounded corners of 3, and the default image is
                // passed along as the fallback.
                ImageLoader.loadRoundedCorners(binding.emptyInclude.startIcon, 3, obj.getImageList().get(0), R.mipmap.img_product_default);
            } else {
                binding.emptyInclude.startIcon.setImageResource(R.mipmap.img_product_default); // no image
            }
        }
        if(!TextUtils.isEmpty(obj.getProductName())) {
            binding.emptyInclude.titleText.setText(obj.getProductName());
        } else {
            binding.emptyInclude.titleText.setText("");
        }
        // Prices are formatted and then prefixed with a dollar sign, the original price going to
        // the struck-through subtitle.
        binding.emptyInclude.subtitleText.setText( String.format("$%s", (new PriceFormatter()).format(obj.getOriginalPrice())) );
        binding.emptyInclude.labelText.setText( String.format("$%s", (new PriceFormatter()).format(obj.getProductPrice())) );
        // This text is the invite code from the "product_detail_code_id" extra, not a field of the
        // entity.
        binding.emptyInclude.valueText.setText( viewModel.getStatusText() );
        binding.emptyInclude.unitText.setText( obj.getFinishDateTime() );
        binding.emptyInclude.minText.setText( String.valueOf(obj.getThreshold()) );
        binding.emptyInclude.setEnabled(viewModel.isPaid());

        // The joiner arrow looks enabled only when personal order summaries exist, which is the
        // same check onClick makes before opening the order list.
        if(obj.getBraveRenPersonalOrderSummarys().size() > 0) {
            binding.emptyInclude.maxText.setTextColor(ColorResolver.getColor(getApplicationContext(), R.color.title_text_dark));
            binding.emptyInclude.endIcon.setImageResource(R.drawable.ic_arrow_right_more);
        } else {
            binding.emptyInclude.maxText.setTextColor(ColorResolver.getColor(getApplicationContext(), R.color.disabled_grey));
            binding.emptyInclude.endIcon.setImageResource(R.drawable.ic_arrow_right_more_disable);
        }
        binding.emptyInclude.seekBar.setProgress(obj.getRemainingQuantityPercent());
        // The hint takes the first match: cancelled, then goal reached and limited (limited text
        // when a referral code is set, else full text), then goal reached but not limited, and
        // otherwise the remaining count, so a remaining quantity of 3 gives "還差 3 組".
        if(viewModel.isCancelable()){
            binding.emptyInclude.hintText.setText(R.string.group_cancelled);
        } else {
            if(obj.isGoalAchieved()){
                if(obj.isLimited()){
                    if(!TextUtils.isEmpty(viewModel.getReferralCode())) {
                        binding.emptyInclude.hintText.setText(R.string.group_goal_reached_limited);
                    } else {
                        binding.emptyInclude.hintText.setText(R.string.group_goal_reached_full);
                    }
                } else {
                    binding.emptyInclude.hintText.setText(R.string.group_closed);
                }
            } else {
                binding.emptyInclude.hintText.setText( String.format("還差 %s 組", obj.getRemainingQuantity()) );
            }
        }
    }

    public final void updateMasterInfo(JiuGroupOrderDetailEntity obj) {
        Logger.logDebug("UpdateGroupView");
        // The paid flag is handed to the binding's refreshing variable, and it also decides below
        // whether the avatar is loaded.
        binding.setRefreshing(viewModel.isPaid());
        if(viewModel.isPaid()) { // is my group (isLeader)
            // The avatar loads only for the user's own group, with a blank URL falling back to the
            // default head image; otherwise the icon stays as the layout set it.
            if (!TextUtils.isEmpty(obj.getClubMasterImageUrl())) {
                ImageLoader.loadImage(binding.toolbarInclude.icon, obj.getClubMasterImageUrl());
            } else {
                binding.toolbarInclude.icon.setImageResource(R.drawable.image_head);
            }
        }
        // A blank master name shows as an empty label.
        if(!TextUtils.isEmpty(obj.getMaster())) {
            binding.toolbarInclude.label.setText(obj.getMaster());
        } else {
            binding.toolbarInclude.label.setText(""); // empty
        }
    }

    public final void updateJoinList(JiuGroupOrderDetailEntity obj) {
        // The joiner section expands when the showRetry flag is set.
        binding.errorInclude.setExpanded(viewModel.isShowRetry());
        // The binding's refreshing variable is true exactly when the joiner list is empty.
        if(obj.getJoinBraveRenOrdersDetailPersonal().size() > 0) {
            binding.errorInclude.setRefreshing(false);
        } else {
            binding.errorInclude.setRefreshing(true);
        }
        // The adapter receives the whole list on every load, replacing what it showed before.
        adapter.setDetails(obj.getJoinBraveRenOrdersDetailPersonal());
    }

    public final void updateTicketVisibility(JiuGroupOrderDetailEntity obj) {
        // Tickets hide the footer's left panel, just as updateDeliveryInfo hides the header for
        // them.
        if (obj.isTicket()) {
            // 如果是電子票券，隱藏配送資訊
            binding.footerInclude.leftPanel.setVisibility(View.GONE);
        } else {
            // 非電子票券    // 顯示配送資訊和收貨資訊（明暗）
            binding.footerInclude.leftPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_7f0900db:
                showShareDialog();
                break;
            case R.id.main_gradient:
                // The poster screen receives every image URL of the loaded detail as an array,
                // together with the product name.
                startActivity(JiuPosterActivity.createIntent(getApplicationContext(), viewModel.getOrderDetail().getImageList().toArray(new String[0]), viewModel.getOrderDetail().getProductName()));
                break;
            case R.id.imageView:
                // This toggles the footer and then scrolls after a delay so the new layout has
                // time to settle.
                viewModel.setEnabled(!viewModel.isEnabled());
                setExpanded(viewModel.isEnabled());
                scheduleScrollToTop();
                break;
            case R.id.l_joiner_arrow:
                // The order list opens only when personal order summaries exist, which matches the
                // enabled arrow style set in updateProductInfo.
                if(viewModel.getOrderDetail().getBraveRenPersonalOrderSummarys().size() > 0) {
                    startActivity(JiuMyGroupOrderListActivity.newIntent(this.getApplicationContext(), viewModel.getOrderDetail()));
                }
                break;
            case R.id.l_Go_Group:
                // The id stored as the selected position is passed to the join screen as the group
                // id.
                startActivity(JiuMallGroupJoinBuyingActivity.intentForGroupId(getApplicationContext(), viewModel.getSelectedPosition()));
                break;
            case R.id.id_7f0900cc:
                showEndGroupDialog();
                break;
        }
    }

    public final void showEndGroupDialog() {
        // One of two dialog texts is chosen by the status-confirmed flag.
        String content = viewModel.isStatusConfirmed() ?  "確認「立即結團」後，該團將提前結束，電子票券在5~10分鐘後就可立馬使用~" : "確認「立即結團」後，該團將提前結束，商品將盡快送到您手上~";
        showAlertDialog("立即結團", content, getString(R.string.button_ok), getString(R.string.button_cancel), new DialogCallback() {
            @Override
            public void onConfirm() {
                // The close request uses the current order's BraveRenId; a success is handled in
                // observeFinish, which leaves the screen.
                viewModel.closeGroupById(viewModel.getCurrentOrder().getBraveRenId());
            }
            @Override
            public void onDismiss() {
            }
        });
    }

    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the layout params support them; otherwise the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            margins.setMargins(left, top, right, bottom);
            // requestLayout is needed for the changed margins to take effect.
            view.requestLayout();
        }
    }

    public void showShareDialog(){
        ShareHelper shareHelper = new ShareHelper();
        // The arguments are the saved product name, the invite code and the value from the
        // "product_detail_share_url" extra.
        shareHelper.showShareDialog(this, viewModel.getOrderNumber(), viewModel.getStatusText(), viewModel.getContactPhone());
    }

    public void scheduleScrollToTop() {
        // The Handler is built on the calling thread's looper, and the posted runnable keeps a
        // reference to this activity until 250 ms have passed.
        new Handler().postDelayed(this::scrollToTop,250);
    }

    private void scrollToTop() {
        // fullScroll with FOCUS_DOWN moves the scroll view to its bottom edge.
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending view-model requests are cancelled on every destroy, configuration changes
        // included, even though the view model itself survives those.
        viewModel.cancelPendingRequests();
    }
}
