/*
 * Shows an insurance page for the serial number passed in the launching Intent: a two-column grid
 * of products, a toolbar title and an icon image. onCreate creates the InsurancePageViewModel and
 * its repository, copies the serial number into it, builds the toolbar and grid, then subscribes
 * to loading, error and page LiveData. onResume asks the view model to load the page, so the first
 * display and every return to the screen fetch it again. Results reach the views only through
 * those observers, and pending requests are cancelled in onDestroy.
 */
package com.syvaro.stayfun_dev.option.insurance.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.InsurancePageEntity;
import com.syvaro.stayfun_dev.option.insurance.viewmodel.InsurancePageViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.databinding.ActivityInsuranceMainPageBinding;
import app.insurance.ui.InsuranceAdapter;
import image.ImageLoader;

import java.util.HashMap;
import java.util.Objects;

import ui.spacing.SpacingItemDecoration;
import ui.spacing.DensityConverter;

public class InsurancePageActivity extends BaseActivity {

    public InsurancePageViewModel viewModel;
    public ActivityInsuranceMainPageBinding binding;
    public InsuranceAdapter adapter;

    public static Intent newIntent(Context packageContext, String serialNo){
        Intent intent = new Intent(packageContext, InsurancePageActivity.class);
        // The "serialno" key must match the one readSerialNumber looks up; otherwise the view
        // model keeps its empty default serial number.
        intent.putExtra("serialno", serialNo);
        return intent;
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(InsurancePageViewModel.class);
        viewModel.initRepository(this);
    }

    public final void setupViews(){
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_bottom_up, R.anim.slide_fade_out);
        binding = DataBindingUtil.setContentView(this, R.layout.image_list);

        // The view model must exist before readSerialNumber stores into it, and setupViews must
        // create the adapter before observeAll can feed pages into it.
        initViewModel();
        readSerialNumber();
        setupViews();
        observeAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate on first display, so this call is the initial load as
        // well as every refresh.
        refreshPage();
    }

    public final void observeAll(){
        observeLoading();
        observeAlerts();
        observeInsurancePage();
    }

    public final void refreshPage(){
        viewModel.loadInsurancePage(viewModel.getSerialNo());
    }

    public final HashMap<String, Integer> buildSpacingMap(int top_space_dp, int bottom_space_dp, int left_space_dp, int right_space_dp){
        HashMap<String, Integer> spacingMap = new HashMap<>();
        // Each side is converted from dp to pixels through DensityConverter and truncated to an
        // int by the cast.
        spacingMap.put("top_space", (int) new DensityConverter(this).dpToPx(top_space_dp));
        spacingMap.put("bottom_space", (int) new DensityConverter(this).dpToPx(bottom_space_dp));
        spacingMap.put("left_space", (int) new DensityConverter(this).dpToPx(left_space_dp));
        spacingMap.put("right_space", (int) new DensityConverter(this).dpToPx(right_space_dp));
        return spacingMap;
    }

    public final void setupRecyclerView(){
        adapter = new InsuranceAdapter();
        // Asks for 12 dp above each item, none below and 6 dp on each side, within a grid of two
        // columns.
        binding.list.addItemDecoration(new SpacingItemDecoration(buildSpacingMap(12,0,6,6), true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        binding.list.setLayoutManager(gridLayoutManager);
        binding.list.setAdapter(adapter);
    }

    public final void readSerialNumber(){
        if (getIntent() != null){
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("serialno")){
                // Bundle.getString with a default returns "" when the stored value is null, so no
                // null serial number is passed on from here; without the extra the view model
                // keeps its own default.
                viewModel.setSerialNo(getIntent().getExtras().getString("serialno", ""));
            }
        }
    }

    public final void observeAlerts(){
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null or empty messages are skipped, so a cleared error never opens a dialog;
                // both dialog callbacks do nothing beyond letting it close.
                if (errorMessage != null && !errorMessage.isEmpty()){
                    showAlertDialog(errorMessage, new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }
        });
    }

    public final void observeLoading(){
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCompleted) {
                // The view model posts true when a request ends, so true hides the loading dialog
                // and false shows it.
                if (isCompleted){
                    dismissLoadingDialog();
                }else{
                    showLoadingDialog();
                }
            }
        });
    }

    public final void observeInsurancePage(){
        viewModel.observeInsurancePage(this, new Observer<InsurancePageEntity>() {
            @Override
            public void onChanged(InsurancePageEntity insurancePageEntity) {
                // A null page leaves the grid, title and icon as they were.
                if (insurancePageEntity != null){
                    adapter.setItems(insurancePageEntity.getProducts());
                    bindTitle(insurancePageEntity.getName());
                    setIconImage(insurancePageEntity.getIconUrl());
                }
            }
        });
    }

    public final void setIconImage(String url){
        ImageLoader.loadUrl(binding.imageView, url);
    }

    public final void bindTitle(String title){
        binding.toolbarBinding.title.setText(title);
    }

    public final void setupToolbar(){
        setBinding(binding.toolbarBinding);
        // The base toolbar title is hidden and the layout's own title view is used instead, which
        // bindTitle fills once a page arrives.
        setTitleVisible(false);
        binding.toolbarBinding.toolbar.getBackground().setAlpha(255);
        binding.toolbarBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.toolbarBinding.divider.getBackground().setAlpha(255);
        binding.toolbarBinding.menu.setVisibility(View.GONE);
        binding.toolbarBinding.title.setTextColor(getResources().getColor(R.color.black));
        binding.toolbarBinding.actionButton.setVisibility(View.GONE);
        setHomeButtonEnabled(true);
        Drawable icon = getResources().getDrawable(R.drawable.ic_ab_back_material_dark);
        // SRC_ATOP tints the back arrow's opaque pixels with stayfun_icon_color while keeping its
        // shape; requireNonNull makes a missing action bar fail here with a NullPointerException
        // rather than later.
        icon.setColorFilter(getResources().getColor(R.color.stayfun_icon_color), PorterDuff.Mode.SRC_ATOP);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(icon);
    }

}
