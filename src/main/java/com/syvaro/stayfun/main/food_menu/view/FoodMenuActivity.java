/*
 * Shows a pull-to-refresh list of announcements for one tag, titled from the launching intent.
 * onCreate must keep its order: bind the layout, create the view model, copy the tag and title
 * extras into it, build the toolbar and list from those values, then subscribe to the billboard
 * and loading LiveData. Each onResume reloads the list. Posted billboards replace the adapter's
 * items, and loading changes drive either the blocking dialog or the swipe spinner.
 */
package com.syvaro.stayfun.main.food_menu.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.animation.AlphaInAdapter;
import app.animation.AnimationAdapter;
import app.animation.ScaleInAdapter;
import app.databinding.RefreshListBinding;

import app.billboard.BillboardAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.food_menu.viewmodel.FoodMenuViewModel;
import com.syvaro.stayfun_dev.entity.BillboardEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import decoration.ItemSpacingDecoration;

import java.util.List;

public class FoodMenuActivity extends BaseActivity {
    public RefreshListBinding binding;
    public FoodMenuViewModel viewModel;
    public BillboardAdapter adapter;

    /**
     * readIntentExtras looks for these "tag" and "title" keys; a missing one leaves the view
     * model's empty-string default.
     */
    public static Intent newIntent(Context context, String tag, String title) {
        Intent intent = new Intent(context, FoodMenuActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        return intent;
    }

    private void updateAdapter(List<BillboardEntity> entities) {
        try {
            // The view model posts null when the response list is empty, so null can arrive here;
            // any exception from setItems is printed and swallowed.
            adapter.setItems(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void stopRefreshingOnUi() {
        try {
            runOnUiThread(this::stopRefreshing);
        } catch (Exception e) {
            e.printStackTrace();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A load that starts while the user is already pulling to refresh keeps only the swipe
     * spinner; otherwise the loading dialog appears. When loading ends, the dialog is dismissed at
     * once and the spinner stops 400 ms later.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            if (!binding.refreshLayout.isRefreshing()) {
                showLoadingDialog();
            }
        } else {
            scheduleStopRefreshing();
            dismissLoadingDialog();
        }
    }

    private void onRefreshRequested() {
        loadMenu();
    }

    public final void observeBillboards() {
        viewModel.observeBillboards(this, this::updateAdapter);
    }

    public final void setupListeners() {
        setupSwipeRefresh();
        observeLoading();
    }

    public final void scheduleStopRefreshing() {
        // The Handler uses the calling thread's looper, which is the main thread when called from
        // a LiveData observer; runOnUiThread then keeps the spinner change on the UI thread either
        // way.
        new Handler().postDelayed(this::stopRefreshingOnUi, 400L);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FoodMenuViewModel.class);
        viewModel.initRepository(this);
    }

    public final void setupViews() {
        // Relies on readIntentExtras having run first; otherwise the toolbar shows the empty
        // default title.
        initToolBar(viewModel.getTitle());
        setupRecyclerView();
    }

    /**
     * Intents built by newIntent always carry both extras, so getExtras() has content on that
     * path.
     */
    public final void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey("tag")) {
                viewModel.setTag(getIntent().getExtras().getString("tag", ""));
            }
            if (getIntent().getExtras().containsKey("title")) {
                viewModel.setTitle(getIntent().getExtras().getString("title", ""));
            }
        }
    }

    public final void loadMenu() {
        viewModel.loadAnnouncements(viewModel.getTag());
    }

    public final void setupRecyclerView() {
        adapter = new BillboardAdapter();
        // The item adapter is wrapped twice, scale-in inside alpha-in, and only the outer wrapper
        // is handed to the RecyclerView.
        ScaleInAdapter scaleAdapter = new ScaleInAdapter(adapter);
        AnimationAdapter animationAdapter = new AlphaInAdapter(scaleAdapter);
        animationAdapter.setOnlyOnce(false);
        binding.recyclerList.addItemDecoration(new ItemSpacingDecoration());
        binding.recyclerList.setAdapter(animationAdapter);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerList.setHasFixedSize(true);
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, this::onLoadingChanged);
    }

    public void initToolBar(String title) {
        setBinding(binding.toolbarInclude);
        setHomeButtonEnabled(true);
        setToolbarTitle(title);
    }

    public final void setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.accent_orange, R.color.refresh_blue);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the slide set in onCreate, so leaving slides the screen out to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_food_menu);
        initViewModel();
        readIntentExtras();
        setupViews();
        observeBillboards();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the load runs on every resume, the list refreshes whenever the user comes back
        // from another screen, as well as on first display.
        loadMenu();
    }
}
