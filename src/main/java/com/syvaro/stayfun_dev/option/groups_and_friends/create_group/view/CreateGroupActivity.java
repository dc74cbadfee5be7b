/*
 * Lets the user name a contact group and pick its members, either creating a new group or editing
 * an existing one depending on the edit flag in the launch intent. createIntent packs the
 * contacts, group serial, title and edit flag, and onCreate copies them into CreateGroupViewModel.
 * That view model holds all screen state: the name, the original title, the selected contacts and
 * the selection-changed flag. Every handler here reads and writes it. Members are picked in
 * SelectGroupMemberActivity; its result comes back through onActivityResult and is shown by
 * onResume. The toolbar's done button calls the view model's addMembers or createGroup, and the
 * screen closes when an observer sees either one report true.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import app.databinding.ActivityCreateConstantGroupBinding;
import app.ui.contacts.ContactSearchAdapter;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_group.viewmodel.CreateGroupViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.ArrayList;

public class CreateGroupActivity extends BaseActivity
{
    public ActivityCreateConstantGroupBinding binding;
    public CreateGroupViewModel viewModel;
    public ContactSearchAdapter memberAdapter;
    /**
     * Single discard dialog shared by showConfirmDialog, the back handler and dismissDialog; each
     * showConfirmDialog call replaces it, and onDestroy dismisses it.
     */
    public MessageDialogProvider alertDialog2;
    /**
     * Callback for the discard prompt: confirming finishes the activity without saving, while
     * dismissing only closes the prompt and keeps the screen open.
     */
    public DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onDismiss() {
            alertDialog2.dismissDialog();
        }

        @Override
        public void onConfirm() {
            finish();
        }
    };

    /**
     * groupName is stored under the serial-number key and groupDesc under the title key.
     * readIntentExtras later uses the title as both the original and the current group name.
     */
    public static Intent createIntent(Context context, ArrayList<ContactSearchEntity> contacts, String groupName, String groupDesc, boolean isFromEditGroup)
    {
        final Bundle extras = new Bundle();
        extras.putSerializable("friend_list", contacts);
        Intent intent = new Intent(context,CreateGroupActivity.class);
        intent.putExtra("friend_list", contacts);
        intent.putExtra("group_serial_number", groupName);
        intent.putExtra("incoming_title", groupDesc);
        intent.putExtra("is_from_edit_group", isFromEditGroup);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        binding = DataBindingUtil.setContentView(this, R.layout.swipe_list);

        // The view model must exist before the extras are copied into it. The extras must be read
        // before initViews, because the toolbar title, name field and restored selection all
        // depend on the edit flag, title and contacts they set.
        initViewModel();
        readIntentExtras(getIntent());
        initViews();
        observeViewModel();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Cancels outstanding requests and closes the discard dialog so neither outlives the
        // activity.
        viewModel.cancelRequests();
        dismissDialog();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When returning from member selection this runs after onActivityResult, so members picked
        // there appear here. It also sets the done button's enabled state, which setupActionBar
        // never sets.
        updateMemberList();
        updateDoneButton();
    }

    public final void initViewModel()
    {
        viewModel = ViewModelProviders.of(this).get(CreateGroupViewModel.class);
        viewModel.initApiClient(this);
    }

    public final void initViews()
    {
        disableSearchBar();
        setupActionBar();
        setupNameInput();
        setupAddMemberButton();
        setupMemberList();
        restoreSelection();
    }

    public final void observeViewModel()
    {
        observeLoading();
        observeAlertMessage();
        observeCloseEvent();
        observeSaveEvent();
    }


    /**
     * Each value is copied only when present: empty serial or title strings are skipped. The title
     * fills both the group description and the group name, so in edit mode the two start equal and
     * later comparisons can detect a rename.
     */
    public final void readIntentExtras(Intent intent)
    {
        if (intent != null && intent.getExtras() != null)
        {
            final ArrayList<ContactSearchEntity> contacts = (ArrayList<ContactSearchEntity>) intent.getExtras().getSerializable("friend_list");
            if (contacts != null)
            {
                viewModel.setContacts((ArrayList<ContactSearchEntity>)intent.getExtras().getSerializable("friend_list"));
            }
            if (intent.getExtras().containsKey("group_serial_number") && !intent.getExtras().getString("group_serial_number").equals("")){
                viewModel.setGroupSerialNumber(intent.getExtras().getString("group_serial_number",""));
            }
            if (intent.getExtras().containsKey("incoming_title")&& !intent.getExtras().getString("incoming_title").equals("")) {
                viewModel.setGroupDescription(intent.getExtras().getString("incoming_title",""));
                viewModel.setGroupName(intent.getExtras().getString("incoming_title",""));
            }
            if (intent.getExtras().containsKey("is_from_edit_group")){
                // The edit flag is stored via setAllContactsSelected; below,
                // isAllContactsSelected() being true means an existing group is being edited.
                viewModel.setAllContactsSelected(intent.getExtras().getBoolean("is_from_edit_group"));
            }
        }
    }

    public final void disableSearchBar()
    {
        // Turns off the swipe layout's pull-to-refresh gesture for this screen.
        binding.swipeRefresh.setEnabled(false);
    }

    public final void setupActionBar()
    {
        setBinding(binding.toolbar);
        setHomeButtonEnabled(false);
        binding.toolbar.divider.getBackground().setAlpha(255);
        binding.toolbar.toolbar.getBackground().setAlpha(255);

        // The done button starts in the dimmed colour. updateDoneButton, called from onResume and
        // after every change, sets its real colour and enabled state.
        binding.toolbar.option.setVisibility(View.VISIBLE);
        binding.toolbar.option.setText("完成");
        binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.car_opacity_25));
        binding.toolbar.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create mode a non-empty name sends addMembers with the name and selected
                // serials; in edit mode it sends createGroup with the stored serial number as
                // well. An empty name sends nothing, and the screen closes only when the matching
                // observer sees true.
                if (!TextUtils.isEmpty(viewModel.getGroupName()) && !viewModel.isAllContactsSelected()) {
                    viewModel.addMembers(viewModel.getGroupName(), viewModel.getSelectedSerialNumbers());
                }
                else {
                    if (!TextUtils.isEmpty(viewModel.getGroupName()) && viewModel.isAllContactsSelected()){
                        viewModel.createGroup(viewModel.getGroupSerialNumber(),viewModel.getGroupName(), viewModel.getSelectedSerialNumbers());
                    }

                }

            }
        });

        binding.toolbar.title.setTextColor(this.getResources().getColor(R.color.feed_title_gray));
        binding.toolbar.title.setText(viewModel.isAllContactsSelected() ? R.string.edit_group : R.string.create_group);
        binding.toolbar.menu.setVisibility(View.GONE);
        setUpActionBarLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // In edit mode, back leaves directly only if the name still equals the original
                // title and no member was added or removed; otherwise it asks before discarding.
                // In create mode it asks if a name was typed or any member is selected, and
                // otherwise leaves.
                if ((viewModel.isAllContactsSelected())) {

                     if (viewModel.getGroupDescription().equals(viewModel.getGroupName()) && !viewModel.isSelectionMade()) {
                         finish();
                     } else {
                         confirmDiscard("如果在完成編輯之前退出，系統就不會儲存你的變更。", dialogListener);
                     }
                }
                else {
                    if (!TextUtils.isEmpty(viewModel.getGroupName()) || !(viewModel.getSelectedSerialNumbers().size() <= 0))
                    {
                        confirmDiscard("如果在完成編輯之前退出，系統就不會儲存你的變更。", dialogListener);
                    }
                    else {
                        finish();
                    }
                }
            }
        });
    }
    public final void setupAddMemberButton()
    {
        // Tapping the empty-text view opens the member picker with only the contacts not yet
        // selected, using request code 0, which onActivityResult checks.
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivityForResult(SelectGroupMemberActivity.createIntent(binding.getRoot().getContext(),
                        viewModel.getUnselectedContacts()),0);
            }
        });
    }
    public final void setupMemberList()
    {
        memberAdapter = new ContactSearchAdapter(new ContactSearchAdapter.RemoveListener() {
            @Override
            public void onRemove(ArrayList<ContactSearchEntity> cons, String serialNumber) {
                viewModel.setSelectionMade(true);
                viewModel.setSelectedContacts(cons);
                if (viewModel.getContacts().size() > 0)
                {
                    for (int i = 0; i < viewModel.getContacts().size(); i++) {
                        if (viewModel.getContacts().get(i).getSerialNo().equals(serialNumber)) {
                            viewModel.setContactSelected(i, false);
                            break;
                        }
                    }
                }
                updateDoneButton();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(memberAdapter);

    }
    public final void setupNameInput()
    {
        // The title is filled in before the watcher is attached, so this initial text does not
        // pass through onTextChanged; the view model's name already holds the same title.
        if (viewModel.isAllContactsSelected()) {
            binding.searchInput.setText(viewModel.getGroupDescription());
        }

        binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.searchInput.setSingleLine();
        binding.searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every keystroke copies the name into the view model and re-evaluates the done
                // button.
                viewModel.setGroupName(s.toString());
                updateDoneButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Edit mode enables the button once the name differs from the original title or the member
     * list changed; for example, original 'Team' with the name typed back to 'Team' and no member
     * changes leaves it disabled. Create mode enables it whenever the name is non-empty,
     * regardless of members.
     */
    public final void updateDoneButton()
    {
        if (viewModel.isAllContactsSelected())
        {
            if (viewModel.getGroupDescription().equals(viewModel.getGroupName()) && !viewModel.isSelectionMade())
            {
                binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.car_opacity_25));
                binding.toolbar.option.setEnabled(false);
            }
            else
            {
                binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.feed_title_gray));
                binding.toolbar.option.setEnabled(true);
            }
        }
        else
        {
            if (!TextUtils.isEmpty(viewModel.getGroupName()))
            {
                binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.feed_title_gray));
                binding.toolbar.option.setEnabled(true);
            }
            else
            {
                binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.car_opacity_25));
                binding.toolbar.option.setEnabled(false);
            }
        }
    }
    /**
     * Rebuilds the selected list from the contacts whose selected flag is already set, so an
     * edited group opens with its current members listed.
     */
    public final void restoreSelection()
    {
        viewModel.clearSelectedContacts();
        if (viewModel.getContacts().size() > 0)
        {
            for (int i=0; i<viewModel.getContacts().size(); i++)
            {
                if (viewModel.getContacts().get(i).isSelected())
                {
                    viewModel.addSelectedContact(viewModel.getContacts().get(i));
                }
            }
        }
    }
    public final void updateMemberList()
    {
        memberAdapter.replaceContacts(viewModel.getSelectedContacts());
    }
    public void confirmDiscard(String description, DialogCallback listener) {
        showConfirmDialog(description,listener).showDialog();
    }
    public final void observeLoading()
    {
        viewModel.observeLoading(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean loading)
            {
                // Null values are ignored; true shows the loading dialog and false hides it.
                if (loading == null) return;

                if (loading) showLoadingDialog();
                else dismissLoadingDialog();
            }
        });
    }
    public final void observeAlertMessage()
    {
        viewModel.observeErrorMessage(this, new Observer<String>()
        {
            @Override
            public void onChanged(final String errorMessage)
            {
                // Null or empty messages are not shown, and the alert's callbacks take no action.
                if (errorMessage != null && !errorMessage.isEmpty())
                {
                    showAlertDialog(errorMessage, new DialogCallback()
                    {
                        @Override
                        public void onDismiss()
                        {

                        }

                        @Override
                        public void onConfirm()
                        {

                        }
                    });
                }
            }
        });
    }
    public final void observeCloseEvent()
    {
        viewModel.observeMembersAdded(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean isMembersAdded)
            {
                // Any true value closes the screen; false leaves it open.
                if (isMembersAdded)
                {
                    finish();
                }
            }
        });
    }

    public final void observeSaveEvent()
    {
        viewModel.observeGroupCreated(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean isGroupCreated)
            {
                // Any true value closes the screen, as with the members-added observer.
                if (isGroupCreated)
                {
                    finish();
                }
            }
        });
    }

    public final MessageDialogProvider showConfirmDialog(String description, DialogCallback listener) {
        // Only one discard dialog exists at a time: any earlier one is dismissed before a new one
        // replaces it.
        if (alertDialog2 != null) alertDialog2.dismissDialog();
        String title ="";

        // The title depends on the case. Create mode with a typed name gets the creation title,
        // and edit mode with a renamed group gets the editing title. Every other case, such as
        // create mode with members but no name or edit mode with only member changes, gets an
        // empty title.
        if(!TextUtils.isEmpty(viewModel.getGroupName()) && ! viewModel.isAllContactsSelected()) {

            title = "捨棄建立此分類 ?" ;
        }
        else if (viewModel.isAllContactsSelected() && !TextUtils.equals(viewModel.getGroupDescription(), viewModel.getGroupName())){
            title = "捨棄編輯此分類 ?" ;
        }
        alertDialog2 = new MessageDialogProvider(this,R.style.DialogSlideAnim, title, description,
                "捨棄","取消" );
        alertDialog2.setListener(listener);
        return alertDialog2;
    }

    public void dismissDialog() {
        if (alertDialog2 != null) {
            alertDialog2.dismissDialog();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the member picker, and result code 1 is what the picker sets when its
        // add button returns a selection.
        if (requestCode == 0) {

            if (resultCode == 1) {

                if (data.getExtras().getSerializable("back_to_creation") != null) {
                    // The returned contacts are appended to the selection and marked selected in
                    // the full contact list, because the picker cleared their flags before
                    // returning. onResume then shows them.
                    viewModel.addAllSelectedContacts((ArrayList<ContactSearchEntity>) data.getExtras().getSerializable("back_to_creation"));
                    viewModel.markSelectedContacts((ArrayList<ContactSearchEntity>) data.getExtras().getSerializable("back_to_creation"));
                    viewModel.setSelectionMade(true);
                }

            }
        }
        // Runs for every result, including a cancelled picker, so the button state is refreshed
        // either way.
        updateDoneButton();
    }
}
