/*
 * Shows the transaction history for one point account: the launching intent supplies the point id,
 * point type code, title and an optional escrow date range, and the view model loads the matching
 * transactions into a vertical list. onCreate runs setup in a fixed order: first the view model
 * and intent values, then the views that display those values, then the LiveData observers, and
 * only then the load request. From then on the observers drive the screen. They toggle a loading
 * dialog, show alert messages, pass the empty flag to the layout and hand each new list to the
 * adapter together with the point code.
 */
package com.syvaro.stayfun_dev.view.point.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TransactionAdapter;
import app.databinding.ToolbarListBinding;
import app.logging.Logger;
import enums.PointType;

import com.syvaro.stayfun.option.data.MoneyTransaction;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.point.MySPointViewModel;

import java.util.List;

import repository.PointRepository;

/**
 * 點數明細<br>
 * 依照type進來顯示不同的交易紀錄與標題
 *
 */
public class MoneyDetailActivity extends BaseActivity {

    private ToolbarListBinding binding;
    private MySPointViewModel viewModel;
    private TransactionAdapter adapter;
    private String title = "", escrowBeginDate = "", escrowEndDate = "";

    private String pointId = "";
    private int pointCode = PointType.POINT.getCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation for this screen; the matching exit animation is set after the
        // back press below.
        overridePendingTransition(R.anim.no_move, R.anim.activity_bottom_out);
        binding = DataBindingUtil.setContentView(this, R.layout.toolbar_list);
        initData();
        initView();
        initObservers();
        // The adapter and the observers already exist at this point, so results from this load
        // reach the list.
        viewModel.loadTransactions(pointCode, pointId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so this transition replaces the default
        // one for the exit.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void readIntentData(Intent intent) {
        Logger.logVerbose(this.getApplicationContext().getClass().getSimpleName() + "GetIntentData");
        Logger.logVerbose("point id = "+pointId);
        // getStringExtra returns null when an extra is absent, so these fields can end up null
        // despite their empty-string defaults; showEscrowPeriod checks for that.
        pointId = intent.getStringExtra("pointId"); //參數名稱
        title = intent.getStringExtra("title"); //參數名稱
        escrowBeginDate = intent.getStringExtra("EscrowBeginDate");
        escrowEndDate = intent.getStringExtra("EscrowEndDate");
        // Falls back to the POINT type code when the caller passes no code.
        pointCode = intent.getIntExtra("Point_Code", PointType.POINT.getCode());
    }

    private void initObservers() {
        Logger.logVerbose(this.getApplicationContext().getClass().getSimpleName() + "ObserverInit");
        observeLoading();
        observeAlertMessage();
        observeTransactions();
        observeEmptyState();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        setHomeButtonEnabled(true);
        if (title != null && !title.isEmpty()) {
        }
        binding.footerText.setText(title);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TransactionAdapter(getApplicationContext());
        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(adapter);
    }

    private void showEscrowPeriod(String beginDate, String endDate) {
        // Both dates must be non-null and non-blank, or the subtitle is cleared and removed from
        // layout. With both set, the text is the escrow_period string followed by the begin date,
        // a tilde and the end date.
        if (beginDate == null || endDate == null || beginDate.trim().equals("") || endDate.trim().equals("")) {
            binding.subtitleText.setText("");
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setText(getString(R.string.escrow_period) + beginDate + "~" + endDate);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        Logger.logVerbose(this.getApplicationContext().getClass().getSimpleName() + "initData");
        // Must run before initObservers and the load call in onCreate, which both use this view
        // model and its repository.
        viewModel = ViewModelProviders.of(this).get(MySPointViewModel.class);
        viewModel.setPointRepository(new PointRepository(this.getApplicationContext()));
        // Still runs before initView, which needs the title and escrow dates read here.
        readIntentData(getIntent());
    }

    private void initView() {
        Logger.logVerbose(this.getApplicationContext().getClass().getSimpleName() + "initView");
        initToolbar();
        initRecyclerView();
        showEscrowPeriod(escrowBeginDate, escrowEndDate);
    }

    private void observeAlertMessage() {
        viewModel.observeMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages open no dialog.
                if (message != null && !message.isEmpty()) {
                    showAlertDialog(message, null);
                }
            }
        });
    }

    private void observeEmptyState() {
        viewModel.observeEmpty(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                // The empty flag is written into the layout's refreshing binding variable; what
                // that changes on screen is decided by the layout.
                binding.setRefreshing(empty);
            }
        });
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // The Boolean is unboxed here, so a loading value must never be null.
                if (loading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void observeTransactions() {
        viewModel.observeTransactions(this, new Observer<List<MoneyTransaction>>() {
            @Override
            public void onChanged(List<MoneyTransaction> transactions) {
                // The point code goes along with each list so the adapter can render rows for that
                // point type.
                adapter.setTransactions(pointCode, transactions);
            }
        });
    }
}
