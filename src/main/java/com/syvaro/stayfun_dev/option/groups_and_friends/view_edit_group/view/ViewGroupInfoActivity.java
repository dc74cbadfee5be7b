/*
 * Shows one group's members with swipe-to-refresh and a toolbar menu for editing or deleting the
 * group. The group key comes from an intent extra and is stored in the view model. The group is
 * reloaded on every resume and on each swipe, and each result is rendered: toolbar title, member
 * list, and either the content or the empty layout. Edit opens CreateGroupActivity with every
 * contact, members first and marked selected. Delete asks for confirmation, then calls the view
 * model's saveGroup, and a successful save finishes the activity.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.view_edit_group.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import app.databinding.ActivityCreateConstantGroupBinding;
import contacts.search.ContactSearchAdapter;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.entity.GroupInfoListEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view.CreateGroupActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.view_edit_group.viewmodel.EditGroupViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ViewGroupInfoActivity extends BaseActivity {
    public ActivityCreateConstantGroupBinding binding;
    public EditGroupViewModel viewModel;
    public ContactSearchAdapter memberAdapter;
    /**
     * Holds only the latest confirm dialog; showConfirmDialog dismisses the previous one before
     * replacing it, and onDestroy dismisses whatever remains.
     */
    public MessageDialogProvider confirmDialog;
    /**
     * Combined member and non-member list rebuilt by populateContacts and handed to the edit
     * screen.
     */
    public ArrayList<ContactSearchEntity> contacts = new ArrayList<>();

    // Delete confirmation: dismiss closes the dialog, confirm deletes the group
    public DialogCallback deleteGroupCallback = new DialogCallback() {
        @Override
        public void onDismiss() {
            confirmDialog.dismissDialog();
        }

        @Override
        public void onConfirm() {
            // The result arrives through observeSaveSuccess, and a true value ends the activity
            // via finishIfDone.
            viewModel.saveGroup(1, viewModel.getGroupName());
        }
    };

    /**
     * The extra key must match the one readGroupSerialNumber looks up, or the group key is never
     * set.
     */
    public static Intent createIntent(Context context, String groupSerialNumber){
        Intent intent = new Intent(context, ViewGroupInfoActivity.class);
        intent.putExtra("group_serial_number", groupSerialNumber);
        return intent;
    }

    private void stopRefreshing(){
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * If posting to the UI thread throws, the stack trace is printed and the spinner is stopped
     * directly instead.
     */
    private void stopRefreshingOnUiThread(){
        try{
            runOnUiThread(this::stopRefreshing);
        } catch(Exception e){
            e.printStackTrace();
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * isDone is unboxed, so a null value from the view model throws NullPointerException.
     */
    private void finishIfDone(Boolean isDone){
        if(isDone){
            finish();
        }
    }

    /**
     * index is the position in the actions array of showEditDeleteChooser: 0 edits, 1 asks to
     * delete, and any other value is ignored.
     */
    private void onActionSelected(DialogInterface dialogInterface, int index){
        switch (index){
            case 0:
                openEditGroup();
                break;
            case 1:
                showConfirm("確定要刪除分類嗎？不會刪除成員。", deleteGroupCallback);
                break;
        }
    }

    /**
     * The entity's fields are stored into the view model, the contacts list is rebuilt, and the
     * adapter gets the in-group list. With 0 members the content layout is hidden and the empty
     * layout shown; with 1 or more it is the reverse.
     */
    private void showGroupInfo(GroupInfoListEntity listEntity){
        viewModel.setGroupId(listEntity.getGroupInfo().getName());
        viewModel.setGroupName(listEntity.getGroupInfo().getSerialNo());
        binding.toolbar.title.setText(viewModel.getGroupId());
        binding.searchInput.setText(viewModel.getGroupId());
        populateContacts(listEntity);
        memberAdapter.setContacts(listEntity.getInGroup());
        if(listEntity.getInGroup().size() > 0){
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else{
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads with the same key that onResume uses.
     */
    private void refreshGroupInfo(){
        viewModel.loadGroup(viewModel.getGroupName());
    }

    /**
     * Every observer is registered with this activity as lifecycle owner, so this runs once from
     * onCreate; a second call would add duplicate observers.
     */
    public final void observeViewModel(){
        observeLoading();
        observeDialogMessages();
        observeGroupInfo();
        observeFinish();
    }

    public final void setupMemberList(){
        memberAdapter = new ContactSearchAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(memberAdapter);
    }

    // Members of the group come first and are marked selected, then the rest
    public final void populateContacts(GroupInfoListEntity listEntity){
        contacts.clear();
        if(listEntity.getInGroup().size() > 0 && listEntity.getInGroup() != null){
            for (int i = 0; i < listEntity.getInGroup().size(); i++) {
                contacts.add(listEntity.getInGroup().get(i));
                contacts.get(i).setSelected(true);
            }
        }
        if(listEntity.getOutGroup().size() > 0 && listEntity.getOutGroup() != null){
            for (int i = 0; i < listEntity.getOutGroup().size(); i++) {
                contacts.add(listEntity.getOutGroup().get(i));
            }
        }
    }

    public void dismissConfirmDialog(){
        if(confirmDialog != null){
            confirmDialog.dismissDialog();
        }
    }

    /**
     * Waits 400 ms after any loading change before hiding the swipe spinner. The no-argument
     * Handler uses the calling thread's looper, which is the main thread here.
     */
    public final void scheduleStopRefresh(){
        new Handler().postDelayed(this::stopRefreshingOnUiThread, 400L);
    }

    /**
     * Passes the combined contact list, both view model values and the true flag to the edit
     * screen.
     */
    public final void openEditGroup(){
        startActivity(CreateGroupActivity.createIntent(
                binding.getRoot().getContext(),
                contacts,
                viewModel.getGroupName(),
                viewModel.getGroupId(),
                true));
    }

    /**
     * The caller must still call showDialog on the result, as showConfirm does.
     */
    public final MessageDialogProvider showConfirmDialog(String message, DialogCallback listener){
        if(confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        confirmDialog = new MessageDialogProvider(this, R.mipmap.ic_dialog_alert,  "確定刪除 ?", message, "刪除","取消");
        confirmDialog.setListener(listener);
        return confirmDialog;
    }

    /**
     * The search input is made non-focusable, so it only displays the group text set in
     * showGroupInfo.
     */
    public void hideEditControls(){
        binding.emptyText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.searchInput.setFocusable(false);
        binding.searchInput.setFocusableInTouchMode(false);
    }

    public final void initViewModel(){
        // ViewModelProviders keeps one view model per activity across configuration changes, but
        // initRepository runs again on each onCreate.
        viewModel = ViewModelProviders.of(this).get(EditGroupViewModel.class);
        viewModel.initRepository(this);
    }

    public final void setupViews(){
        setupRefresh();
        setupToolbar();
        hideEditControls();
        setupMemberList();
    }

    public final void handleIntent(){
        readGroupSerialNumber(getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_bottom);
        // Order matters: the view model must exist before handleIntent writes into it, and the
        // views and adapter must exist before observers touch them.
        binding = DataBindingUtil.setContentView(this, R.layout.swipe_list);
        initViewModel();
        handleIntent();
        setupViews();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks stop posting to this screen.
        viewModel.cancelRequests();
        dismissConfirmDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first start after onCreate, so the first load happens here and not in
        // onCreate.
        viewModel.loadGroup(viewModel.getGroupName());
    }

    public final void readGroupSerialNumber(Intent intent){
        // A missing extra leaves the view model value unchanged; a null value stored under the key
        // becomes "" through getString's default.
        if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("group_serial_number")){
            viewModel.setGroupName(intent.getExtras().getString("group_serial_number", ""));
        }
    }

    public final void observeFinish(){
        viewModel.observeSaveSuccess(this, this::finishIfDone);
    }

    public final void observeDialogMessages(){
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null and empty messages are ignored; both dialog callbacks are empty, so the
                // alert only closes.
                if(s != null) {
                    if(!s.isEmpty()){
                        showAlertDialog(s, new DialogCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                }
            }
        });
    }

    public void showEditDeleteChooser(){
        String[] actions = {"編輯分類", "刪除分類"};
        new AlertDialog.Builder(this)
                .setTitle("請選擇")
                .setItems(actions, this::onActionSelected)
                .show();
    }

    public final void observeGroupInfo(){
        viewModel.observeGroupInfo(this, this::showGroupInfo);
    }

    public final void observeLoading(){
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Runs for every change, including null, so the swipe spinner always stops even
                // when no dialog changes.
                scheduleStopRefresh();
                if(loading == null){
                    return;
                }
                if(loading){
                    showLoadingDialog();
                } else{
                    dismissLoadingDialog();
                }
            }
        });
    }

    public final void setupRefresh(){
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        binding.swipeRefresh.setOnRefreshListener(this::refreshGroupInfo);
    }

    public final void setupToolbar(){
        setBinding(binding.toolbar);
        setTitleVisible(false);
        // Alpha 255 makes the toolbar and divider backgrounds fully opaque.
        binding.toolbar.toolbar.getBackground().setAlpha(255);
        binding.toolbar.divider.getBackground().setAlpha(255);
        binding.toolbar.title.setTextColor(getResources().getColor(R.color.darkText));
        binding.toolbar.title.setText("");
        binding.toolbar.menu.setVisibility(View.VISIBLE);
        binding.toolbar.menu.setBackground(getResources().getDrawable(R.drawable.edit_red_action));
        binding.toolbar.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDeleteChooser();
            }
        });
        setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // requireNonNull throws NullPointerException if no support action bar is set at this
        // point.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
    }

    public void showConfirm(String message, DialogCallback listener){
        showConfirmDialog(message, listener).showDialog();
    }
}
