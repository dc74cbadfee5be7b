/*
 * Shows the buying orders and remaining quantity of one group order, taken from an entity passed
 * in the launching intent. Data flows from newIntent's Serializable extra through the shared view
 * model's order-detail LiveData to a title text and a list adapter. onCreate must run its steps in
 * a fixed order: the view model first, then the order state, then the toolbar, whose method also
 * builds the list and fills it.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view.orderlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActivityJiuMyGroupOrderListBinding;
import ui.adapter.BuyingOrdersAdapter;
import extras.BundleHelper;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.viewmodel.JiuMyGroupDetailViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.Objects;

public class JiuMyGroupOrderListActivity extends BaseActivity {

    public ActivityJiuMyGroupOrderListBinding binding;
    public JiuMyGroupDetailViewModel viewModel;

    public BuyingOrdersAdapter adapter;

    /**
     * The entity is stored under the same key that loadEntityFromIntent reads back, so changing
     * one key means changing both.
     */
    public static Intent newIntent(Context context, JiuGroupOrderDetailEntity detailEntities) {
        Bundle bundle = new Bundle();
        new BundleHelper();
        bundle.putSerializable("OrDetail_Buying_List_Type", detailEntities);
        Intent intent = new Intent(context, JiuMyGroupOrderListActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed runs first so the activity is finishing when the exit
        // slide-to-bottom animation is set.
        super.onBackPressed();
        overridePendingTransition(R.anim.back_didnt_move, R.anim.to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_bottom, R.anim.anim_stay);
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.recycler_panel);

        // initOrderState and setupToolbar both call into the view model, so setupViewModel must
        // run before them.
        setupViewModel();
        initOrderState();
        setupToolbar();

    }

    //-------------------------------拆分代码-------------------------------

    public final void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(JiuMyGroupDetailViewModel.class);
        viewModel.initApis(this);
    }

    public final void initOrderState() {
        // An empty entity is stored first, so getOrderDetail has a value even when the intent
        // carries no usable extra.
        viewModel.setOrderDetail(new JiuGroupOrderDetailEntity());
        loadEntityFromIntent();
    }

    public final void loadEntityFromIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            new BundleHelper();
            if (bundle.getSerializable("OrDetail_Buying_List_Type") != null) {
                new BundleHelper();
                // Only an extra of the expected type replaces the empty entity; an extra of any
                // other type is ignored and the empty entity stays.
                if (bundle.getSerializable("OrDetail_Buying_List_Type") instanceof JiuGroupOrderDetailEntity) {
                    new BundleHelper();
                    viewModel.setOrderDetail((JiuGroupOrderDetailEntity) bundle.getSerializable("OrDetail_Buying_List_Type"));
                }
            }
        }
    }

    public final void setupToolbar() {
        setBinding(binding.toolbarBinding);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.backgroundView_ActionBarTitle_GroupList));

        PorterDuffColorFilter colorFilter
                = new PorterDuffColorFilter(getResources().getColor(R.color.jiu_brand_black), PorterDuff.Mode.MULTIPLY);
        Drawable navigationIcon = binding.toolbarBinding.toolbar.getNavigationIcon();
        // requireNonNull throws at once if the toolbar has no navigation icon, instead of failing
        // later inside setColorFilter.
        Objects.requireNonNull(navigationIcon).setColorFilter(colorFilter);

        // The adapter must exist before updateSummary calls setItems on it, so this order cannot
        // be swapped.
        setupRecyclerView();
        updateSummary();
    }

    public final void updateSummary() {

        // Any non-positive count is shown as 0: a remaining quantity of 5 shows "5", while -3 or 0
        // both show "0".
        if (viewModel.getOrderDetail().getRemainingQuantity() > 0) {
            binding.titleText.setText(String.valueOf(viewModel.getOrderDetail().getRemainingQuantity()));
        }
        else {
            binding.titleText.setText(String.valueOf(0));
        }

        adapter.setItems(viewModel.getOrderDetail().getBraveRenPersonalOrderSummarys());
    }

    public final void setupRecyclerView() {
        adapter = new BuyingOrdersAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        binding.list.setLayoutManager(manager);
        binding.list.setAdapter(adapter);
    }

}
