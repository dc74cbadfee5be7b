/*
 * Shows a pull-to-refresh, paged list of groups that can be joined for one product, with all
 * paging state held in a shared view model. onCreate binds the layout and gets the view model,
 * registers observers for loading state, errors, list metadata and the list, and wires the refresh
 * and scroll listeners. Only then does it read the intent extras and request page one, so every
 * observer exists before the first response. The pageLoadInFlight flag is set when a
 * scroll-triggered request goes out and cleared when loading ends, so repeated bottom events
 * cannot request pages while one is pending.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.can_join_list_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LayoutCanJoinListBinding;
import app.listadapter.JiuGroupJoinAdapter;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.List;

public class JiuMallGroupJoinListActivity extends BaseActivity {

    public CreateJiuTuanViewModel viewModel;
    public LayoutCanJoinListBinding contentBinding;
    public JiuGroupJoinAdapter adapter;
    private boolean pageLoadInFlight;

    /**
     * The three extra keys must match those checked in readIntentExtras, or the view model keeps
     * its defaults; couponSerialNo ends up as the search keyword.
     */
    public static Intent newIntent(Context context, int productID, int productType, String couponSerialNo) {
        Intent newIntent = new Intent(context, JiuMallGroupJoinListActivity.class);
        newIntent.putExtra("product_id", productID);
        newIntent.putExtra("product_type", productType);
        newIntent.putExtra("coupon_serialno", couponSerialNo);
        return newIntent;
    }

    private void stopRefreshing(){
        contentBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * runOnUiThread moves the indicator change onto the main thread, since this runs from a
     * Handler callback; if posting throws, the indicator is cleared directly instead.
     */
    private void stopRefreshingOnUi(){
        try{
            runOnUiThread(()->{
                stopRefreshing();
            });
        }catch (Exception e){
            e.printStackTrace();
            contentBinding.refreshLayout.setRefreshing(false);
        }
    }

    private void onBackClicked(View v){
        finish();
    }

    /**
     * The response's next-page value is stored through setSelectedAreaId, and loadNextPageOnScroll
     * reads it back to decide whether more pages exist. A null entity throws inside the try and is
     * only printed, leaving the previous next-page value in place.
     */
    private void showListEntity(JiuGroupCanJoinListEntity entity){
        try{
            viewModel.setSelectedAreaId(entity.getNextPage());
            contentBinding.emptyText.setText(String.valueOf(entity.getCount()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showAlert(String message){
        if (message == null || message.isEmpty()) return;
        showAlertDialog(message, null);
    }

    /**
     * The loading dialog appears only while the swipe indicator is not already spinning, so a
     * pull-to-refresh never shows two spinners. When loading ends, clearing the flag lets the next
     * bottom event fetch another page.
     */
    private void onLoadingChanged(Boolean isLoading){
        if (isLoading == null) return;
        if (isLoading){
            if(!contentBinding.refreshLayout.isRefreshing()){
                showLoadingDialog();
            }
        }else{
            pageLoadInFlight = false;
            stopRefreshDelayed();
            dismissLoadingDialog();
        }
    }

    /**
     * Each emission builds a new adapter and layout manager, so the screen always shows exactly
     * the latest emitted list.
     */
    private void setupList(List list){
        adapter = new JiuGroupJoinAdapter(list, true);
        contentBinding.list.setLayoutManager(new LinearLayoutManager(StayFunApplication.getAppContext()));
        contentBinding.list.setAdapter(adapter);
    }

    /**
     * The list restarts at page 1 only when the id is positive; otherwise the current page number
     * is reused. Pages are always requested 20 rows at a time.
     */
    private void reloadList(){
        viewModel.clearJoinList();
        if (viewModel.getBraveRenId() > 0){
            viewModel.setPageNumber(1);
        }
        viewModel.loadJoinList(
                viewModel.getBraveRenId(),
                viewModel.getJoinType(),
                viewModel.getSearchKeyword(),
                viewModel.getPageNumber(),
                20
        );
    }

    private void loadNextPageOnScroll(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3){
        View pageContent = contentBinding.scrollView.getChildAt(0);
        // The bottom counts as reached when content height is at most view height plus scroll
        // offset, e.g. content 2000 px, view 800 px, scrolled 1200 px gives 2000 <= 2000.
        if (pageContent.getMeasuredHeight() <= (contentBinding.scrollView.getHeight() + contentBinding.scrollView.getScrollY())) {
            // reached the bottom of the scrollview
            if (pageLoadInFlight) return;
            // The page number advances on a bottom event only while no page request is pending,
            // and a request goes out only while the stored next-page value is not -1.
            if (viewModel.getSelectedAreaId() != -1){
                // With page 2 and a stored next-page value other than -1, the page becomes 3 and
                // that page is requested.
                viewModel.setPageNumber(viewModel.getPageNumber() + 1);
                pageLoadInFlight = true;
                viewModel.loadJoinList(
                        viewModel.getBraveRenId(),
                        viewModel.getJoinType(),
                        viewModel.getSearchKeyword(),
                        viewModel.getPageNumber(),
                        20
                );
            }
        }
    }

    /**
     * The 400 ms delay keeps the swipe indicator visible briefly after loading finishes.
     */
    public final void stopRefreshDelayed(){
        new Handler().postDelayed(
                this::stopRefreshingOnUi,
                400L);
    }

    public final void initViews(){
        viewModel.clearJoinList();
        contentBinding.emptyText.setText("0");
        contentBinding.icon.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Only keys present are copied, and the first load is sent only when extras exist, using
     * whatever page number the view model starts with.
     */
    public final void readIntentExtras(Intent intent){
        if (intent != null && intent.getExtras() != null){
            if (intent.getExtras().containsKey("product_id")){
                viewModel.setBraveRenId(intent.getExtras().getInt("product_id", -1));
            }
            if (intent.getExtras().containsKey("product_type")){
                viewModel.setJoinType(intent.getExtras().getInt("product_type", 0));
            }
            if (intent.getExtras().containsKey("coupon_serialno")){
                viewModel.setSearchKeyword(intent.getExtras().getString("coupon_serialno", ""));
            }
            viewModel.loadJoinList(
                    viewModel.getBraveRenId(),
                    viewModel.getJoinType(),
                    viewModel.getSearchKeyword(),
                    viewModel.getPageNumber(),
                    20
            );
        }
    }

    public final void observeListEntity(){
        viewModel.getJoinListData().observe(this, entity -> showListEntity(entity));
    }

    public final void observeAlert(){
        viewModel.getErrorMessage().observe(this, message -> showAlert(message));
    }

    public final void observeLoading(){
        viewModel.getLoadingState().observe(this, isLoading -> onLoadingChanged(isLoading));
    }

    public final void observeList(){
        viewModel.observeJoinList(this, list -> setupList(list));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBinding = DataBindingUtil.setContentView(this, R.layout.layout_can_join_list);
        viewModel = ViewModelProviders.of(this).get(CreateJiuTuanViewModel.class);
        // Repositories are set up before any load is requested below.
        viewModel.initRepositories(this);
        initViews();
        observeLoading();
        observeAlert();
        observeListEntity();
        observeList();
        initRefresh();
        initScrollListener();
        readIntentExtras(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
        viewModel.cancelAllRequests();
    }

    public final void initRefresh(){
        contentBinding.refreshLayout.setColorSchemeResources(R.color.accent_orange, R.color.refresh_blue);
        // Refresh ends only when the loading observer later reports false.
        contentBinding.refreshLayout.setOnRefreshListener(()->{reloadList();});
    }

    public final void initScrollListener(){
        contentBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)(nestedScrollView, i, i1, i2, i3) -> {
            loadNextPageOnScroll(nestedScrollView, i, i1, i2, i3);
        });
    }

}
