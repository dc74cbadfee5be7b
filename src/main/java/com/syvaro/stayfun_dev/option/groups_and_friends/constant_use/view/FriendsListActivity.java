/*
 * Lists friends and groups from FriendsListViewModel in a RecyclerView, with swipe-to-refresh and
 * a toolbar add button. onCreate creates the view model, builds the UI, and then registers
 * observers for loading, error messages, the list, and reload requests. The list is reloaded on
 * every onResume, after each swipe, and whenever the view model signals a successful action. Each
 * list update also rebuilds contactList from type-0 groups, which the create-group choice passes
 * on. Each loading change shows or hides a loading dialog and stops the swipe spinner 400 ms
 * later.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.viewmodel.FriendsListViewModel;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.view.CreateFriendsActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view.CreateGroupActivity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.ActivityConstantUserListPageBinding;
import app.friends.GroupFriendsAdapter;

public class FriendsListActivity extends BaseActivity {

    public ActivityConstantUserListPageBinding binding;
    public FriendsListViewModel viewModel;
    public GroupFriendsAdapter adapter;
    /**
     * Rebuilt on each list update; it holds only what the latest list contained.
     */
    public ArrayList<ContactSearchEntity> contactList = new ArrayList<>();

    private void stopRefreshing(){
        binding.refresher.setRefreshing(false);
    }

    /**
     * Posts the stop to the UI thread; if posting throws, it stops the spinner directly.
     */
    private void runStopRefreshing(){
        try {
            runOnUiThread(this::stopRefreshing);
        } catch (Exception ex){
            ex.printStackTrace();
            binding.refresher.setRefreshing(false);
        }
    }

    public static void postStopRefresh(FriendsListActivity activity){
        activity.postStopRefreshDelayed();
    }

    public final void postStopRefreshDelayed(){
        // The no-argument Handler uses the calling thread's looper, which is the main thread when
        // called from an observer, so the spinner stops 400 ms after each loading change.
        new Handler().postDelayed(this::runStopRefreshing, 400);
    }

    public final void initViewModel(){
        viewModel = ViewModelProviders.of(this).get(FriendsListViewModel.class);
        viewModel.initApi(this);
    }

    /**
     * The adapter is created here, before setupObservers runs, so updateFriendList always has one
     * to fill.
     */
    public final void setupUi(){
        binding.setRefreshing(true);
        setupSwipeRefresh();
        setupEmptyView();
        setupRecyclerView();
    }

    public final void setupObservers(){
        observeRefreshing();
        observeAlerts();
        observeContacts();
        observeReload();

    }

    public final void observeContacts(){
        viewModel.observeFriends(this, this::updateFriendList);
    }

    public final void observeReload(){
        viewModel.observeActionSuccess(this, this::onReloadChanged);
    }

    /**
     * A non-empty list goes to the adapter, and contacts are gathered from groups whose type is 0.
     * For example, groups of types 0, 1 and 0 holding 2, 3 and 1 entities give 3 contacts. An
     * empty list clears both the adapter and contactList.
     */
    private void updateFriendList(List<GroupFriendListEntity> friendList){
        if (friendList.size() > 0){
            binding.setRefreshing(false);
            adapter.setGroups(friendList);
            contactList.clear();
            if (friendList.size() > 0){
                for (int i=0;i<friendList.size();i++){
                    if (friendList.get(i).getType() == 0){
                        contactList.addAll(friendList.get(i).getEntity());
                    }
                }
            }
        } else {
            adapter.clear();
            binding.setRefreshing(true);
            contactList.clear();
        }

    }

    public final void setupRecyclerView(){
        // The adapter receives the view model itself, not a copy of the list.
        adapter = new GroupFriendsAdapter(viewModel);
        RecyclerView recyclerView = binding.recycler;
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void observeAlerts(){
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or empty messages show no dialog, and both dialog callbacks do nothing.
                if (s != null && !s.isEmpty()){
                    showAlertDialog(s, new DialogCallback() {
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

    private void onReloadChanged(Boolean reload){
        // Only a true value triggers a refresh; false is ignored.
        if (reload){
            reloadData();
        }
    }

    public final void reloadData(){
        viewModel.refresh();
    }

    public final void observeRefreshing(){
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Runs before the null check, so every loading change, including null, schedules
                // the spinner stop.
                postStopRefresh(FriendsListActivity.this);
                if (aBoolean == null){
                    return;
                }
                if (aBoolean){
                    showLoadingDialog();
                }else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void onSwipeRefresh(){
        viewModel.refresh();
    }

    public final void setupSwipeRefresh(){
        binding.refresher.setColorSchemeResources(R.color.accent_orange, R.color.refresh_blue);
        binding.refresher.setOnRefreshListener(this::onSwipeRefresh);
    }

    public void showCreateDialog(){
        // The item order here must match the indices handled in onCreateChoiceClicked: 0 adds a
        // friend, 1 creates a group.
        String[] arr = {StayFunApplication.getAppContext().getString(R.string.add_friend), StayFunApplication.getAppContext()
                .getString(R.string.friends_create_group)};
        new AlertDialog.Builder(this)
                .setTitle("請選擇")
                .setItems(arr, this::onCreateChoiceClicked).show();
    }

    private void onCreateChoiceClicked(DialogInterface dialog, int which){
        switch (which){
            case 0:
                Intent intent = new Intent(binding.getRoot().getContext(), CreateFriendsActivity.class);
                binding.getRoot().getContext().startActivity(intent);
                break;
            case 1:
                // Passes the contacts gathered from the most recent list update; before any update
                // arrives the list is empty.
                startActivity(CreateGroupActivity.createIntent(binding.getRoot().getContext(),
                        contactList, "", "", false));
                break;
        }
    }

    /**
     * Configures the toolbar: a fully opaque background and divider, the action hidden, a title,
     * and an add button that opens the create dialog.
     */
    public final void setupEmptyView(){
        setBinding(binding.toolbarInclude);
        setTitleVisible(false);
        binding.toolbarInclude.toolbar.getBackground().setAlpha(255);
        binding.toolbarInclude.divider.getBackground().setAlpha(255);
        binding.toolbarInclude.action.setVisibility(View.GONE);
        binding.toolbarInclude.title.setTextColor(getResources().getColor(R.color.title_text_dark));
        binding.toolbarInclude.title.setText(R.string.my_friends);
        binding.toolbarInclude.menu.setVisibility(View.VISIBLE);
        binding.toolbarInclude.menu.setBackground(getResources().getDrawable(R.drawable.ic_icon_add));
        binding.toolbarInclude.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDialog();
            }
        });
        setHomeButtonEnabled(true);
        Drawable icon = getResources().getDrawable(R.drawable.ic_icon_nav_back);
        // SRC_ATOP recolors the back arrow's drawn pixels grey and keeps its shape.
        icon.setColorFilter(getResources().getColor(R.color.icon_tint_grey), PorterDuff.Mode.SRC_ATOP);
        ActionBar actionBar = getSupportActionBar();
        actionBar = Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(icon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_constant_user_list_page);
        // The view model must exist before setupUi, because setupRecyclerView hands it to the
        // adapter.
        initViewModel();
        setupUi();
        setupObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the view model's pending request once the activity is gone.
        viewModel.cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load and each return to this screen both
        // request fresh data.
        reloadData();
    }
}
