/*
 * Lists check-in events in a RecyclerView and hosts fragments in a container view. onCreate finds
 * the views, creates the view model, requests the first page of events, then subscribes to
 * loading, error and list updates. Each list update is copied into one shared list that the
 * adapter is given. Confirming an error alert closes the screen, and the view model is released on
 * destroy.
 */
package com.syvaro.stayfun.main.fun_activity.checked_in_out;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.dialog.DialogCallback;
import app.funactivity.ui.SignInEventAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivitySignInViewModel;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FunActivitySignInEventListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FrameLayout container;
    public SignInEventAdapter adapter;
    /**
     * This same list is handed to the adapter through setActivities; observeActivities refills it
     * in place instead of replacing it.
     */
    public List<BaseFunActivity> activities = new ArrayList<>();
    public FunActivitySignInViewModel viewModel;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FunActivitySignInEventListActivity.class);
        return intent;
    }

    public final void bindObservers() {
        observeLoading();
        observeAlerts();
        observeActivities();
    }

    public final void loadEvents() {
        // Asks the view model for page 1 of the activity list.
        viewModel.loadActivityList(1);
    }

    /**
     * A fragment placed here replaces whatever the container holds; onToolbarRightButtonClick
     * later looks the fragment up by this same container id.
     */
    public void replaceFragment(Fragment fragment) {
        changeFragment(container.getId(), fragment);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FunActivitySignInViewModel.class);
        viewModel.initRepository(this);
    }

    public final void setupRecyclerView() {
        // Runs on each non-empty list update, creating a fresh adapter bound to the shared
        // activities list.
        adapter = new SignInEventAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setActivities(this, activities);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setHasFixedSize(true);
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    public final void observeAlerts() {
        viewModel.observeError(FunActivitySignInEventListActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null or empty message is ignored. Any other message opens an alert whose
                // confirm finishes the activity, while dismissing it leaves the screen open.
                if (s != null && !s.isEmpty()) {
                    showAlertDialog(s, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            }
        });
    }

    public final void observeActivities() {
        viewModel.observeActivityList(this, new Observer<List<BaseFunActivity>>() {
            @Override
            public void onChanged(List<BaseFunActivity> activityList) {
                // The list is cleared before the emptiness check, so an empty update empties the
                // shared list but does not rebuild the adapter.
                activities.clear();
                activities.addAll(activityList);
                if (activities != null && !activities.isEmpty()) {
                    setupRecyclerView();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_activity_sign_in_event_list);
        initToolBar(getString(R.string.event_check_in_title), true);
        recyclerView = findViewById(R.id.recycler_view);
        container = findViewById(R.id.container);
        initViewModel();
        loadEvents();
        bindObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases view model resources after the activity's own teardown has run.
        viewModel.release();
    }

    @Override
    public void onToolbarRightButtonClick() {
        super.onToolbarRightButtonClick();
        // The toolbar's right button is forwarded to the fragment in the container, but only when
        // it is a BaseFragment.
        Fragment f = getSupportFragmentManager().findFragmentById(container.getId());
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).navigateNext();
        }
    }
}
