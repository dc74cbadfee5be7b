/*
 * Shows the user's invitable friends and contacts in groups and sends a group invitation for the
 * selected ones. Intent extras put the product name and group URL into a SucceedViewModel, which
 * holds the list and selection and runs the network calls. The activity sees results only through
 * the view model's LiveData: the friend list feeds the adapter, the loading flag drives a dialog
 * and ends the pull-to-refresh spinner, errors open an alert, and a true invite result finishes
 * with result code 2. The list is fetched on every onResume and on each pull-to-refresh.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.DialogCallback;

import app.databinding.LayoutSendInvitationGroupListBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.viewmodel.SucceedViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import contacts.ui.ContactListAdapter;
import contacts.ui.GroupListAdapter;

import java.util.List;

public class FriendInvitationListActivity extends BaseActivity {

    /**
     * Assigned in onCreate; the header, refresh layout and recycler view are all reached through
     * it.
     */
    public LayoutSendInvitationGroupListBinding binding;
    public SucceedViewModel viewModel;
    public GroupListAdapter adapter;

    /**
     * Both extras are always put, even when null, so applyIntentExtras finds both keys for intents
     * built here.
     */
    public static Intent createIntent(Context context,String productName,String groupUrl) {
        Intent intent = new Intent(context, FriendInvitationListActivity.class);
        intent.putExtra("product_name",productName);
        intent.putExtra("group_url",groupUrl);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // The binding must exist before the setup methods run, because they all reach views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_send_invitation_group_list);
        // Runs before readIntentExtras and setupViews because both write to or call viewModel.
        initViewModel();
        readIntentExtras();
        setupViews();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending API calls when the screen goes away, so their callbacks no longer post to
        // this screen's observers.
        viewModel.cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first start right after onCreate, so the list is fetched every time the
        // screen returns to the front.
        loadFriends();
    }

    // Lifecycle / init

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SucceedViewModel.class);
        // A fresh InviteApi is made on each onCreate, even when ViewModelProviders returns a view
        // model kept across a configuration change.
        viewModel.init(this);
    }

    public final void readIntentExtras() {
        applyIntentExtras(getIntent());
    }

    public final void applyIntentExtras(Intent intent) {
        // Requires the intent to carry extras, as createIntent ensures; getExtras() is used
        // without a null check.
        if (intent.getExtras().containsKey("product_name")) {
            viewModel.setProductName(intent.getExtras().getString("product_name", ""));
        }
        if (intent.getExtras().containsKey("group_url")) {
            viewModel.setGroupUrl(intent.getExtras().getString("group_url", ""));
        }
    }

    public final void setupViews() {
        // The loading flag stays true until showFriends gets a non-empty list.
        binding.setLoading(true);
        setupRefresh();
        setupButtons();
        setupAdapter();
    }

    // ViewModel observers

    public final void observeViewModel() {
        observeLoading();
        observeErrors();
        observeFriends();
        observeInviteResult();
    }

    public final void observeErrors() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // A null or empty message shows nothing; both dialog callbacks do nothing, so the
                // alert only informs.
                if (message == null || message.isEmpty()) {
                    return;
                }
                showAlertDialog(message, new DialogCallback() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Every loading change, true or false, schedules the refresh spinner to stop 400
                // ms later.
                stopRefreshDelayed();
                // A null value is ignored after that; true shows the loading dialog and false
                // dismisses it.
                if (value == null) return;
                if (value) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public final void observeFriends() {
        viewModel.observeGroupFriends(this, list -> showFriends(list));
    }

    public final void observeInviteResult() {
        // Only a true result finishes the screen; false leaves it open, and the error observer
        // shows any message.
        viewModel.observeInviteResult(this, value -> finishWithResult(value));
    }

    // Setup

    public final void setupRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.accent_orange, R.color.refresh_blue);
        binding.refreshLayout.setOnRefreshListener(() -> onRefreshRequested());
    }

    public final void setupButtons() {
        setBinding(binding.header);
        setTitleVisible(false);
        // Alpha 255 makes the toolbar and divider backgrounds fully opaque.
        binding.header.toolbar.getBackground().setAlpha(255);
        binding.header.divider.getBackground().setAlpha(255);

        binding.header.option.setVisibility(View.VISIBLE);
        binding.header.option.setText("發送邀請");
        // The send button starts disabled and grey; updateSubmitButton enables it once any entry
        // in the group list is selected.
        binding.header.option.setEnabled(false);
        binding.header.option.setTextColor(getResources().getColor(R.color.disabled_grey));
        binding.header.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model sends the serial numbers of every selected contact and user,
                // along with the group URL and product name from the intent.
                viewModel.submitInvitation();
            }
        });

        binding.header.title.setTextColor(getResources().getColor(R.color.title_text_dark));
        binding.header.title.setText("選擇名單");

        binding.header.menu.setVisibility(View.GONE);
        setUpActionBarLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendInvitationListActivity.this.finish();
            }
        });
    }

    public final void setupAdapter() {
        adapter = new GroupListAdapter(
                new ContactListAdapter.ContactClickListener() {
                    @Override
                    public void onContactClick(ContactSearchEntity entity) {
                        // An entity with neither email nor photo URL counts as a contact, anything
                        // else as a user. Its isSelected() value is read as the new state that
                        // decides whether it is added to or removed from the matching list.
                        if (entity.getEmail() == null && entity.getPhotoUrl() == null) {
                            if (entity.isSelected()) {
                                viewModel.addSelectedContact(entity);
                            } else {
                                viewModel.removeSelectedContact(entity);
                            }
                        } else {
                            if (entity.isSelected()) {
                                viewModel.addSelectedUser(entity);
                            } else {
                                viewModel.removeSelectedUser(entity);
                            }
                        }
                        // Copies the new state into the view model's group list. The button check
                        // that follows reads that list, so it has to be updated first.
                        viewModel.updateSelection(entity);
                        updateSubmitButton();
                        // Gives the adapter the updated group list again so the rows show the new
                        // selection.
                        adapter.setGroups(viewModel.getGroupFriends());
                    }
                },
                new GroupListAdapter.GroupSelectionListener() {
                    @Override
                    public void onSelectionChanged() {
                        updateSubmitButton();
                    }
                }
        );
        // The layout manager gets the application context rather than the activity.
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    // Data loading

    public final void loadFriends() {
        viewModel.refresh();
    }

    private void showFriends(List list) {
        // An empty list leaves the loading state and the adapter unchanged.
        if (list.size() > 0) {
            binding.setLoading(false);
            adapter.setGroups(list);
        }
    }

    // Actions

    private void finishWithResult(Boolean succeeded) {
        if (succeeded) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("invitation_result", succeeded);
            intent.putExtras(bundle);
            // Result code 2 with a true "invitation_result" extra is the pair that
            // JiuMallGroupSucceededActivity.onActivityResult checks for before it shows its toast.
            setResult(2, intent);
            finish();
        }
    }

    private void onRefreshRequested() {
        loadFriends();
    }

    // UI helpers

    public final void updateSubmitButton() {
        // For example, with one entry selected in any group the button becomes enabled with dark
        // text; with none it is disabled and grey again.
        if (viewModel.hasSelectedFriend()) {
            binding.header.option.setEnabled(true);
            binding.header.option.setTextColor(getResources().getColor(R.color.title_text_dark));
        } else {
            binding.header.option.setEnabled(false);
            binding.header.option.setTextColor(getResources().getColor(R.color.disabled_grey));
        }
    }

    private void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void hideRefreshingOnUiThread() {
        try {
            // If posting to the UI thread throws, the trace is printed and the spinner is stopped
            // directly.
            runOnUiThread(() -> hideRefreshing());
        } catch (Exception e) {
            e.printStackTrace();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    public final void stopRefreshDelayed() {
        // The Handler uses the looper of the calling thread, here the observer's main thread, so
        // the spinner stops 400 ms after each loading change.
        new Handler().postDelayed(() -> hideRefreshingOnUiThread(), 400);
    }
}
