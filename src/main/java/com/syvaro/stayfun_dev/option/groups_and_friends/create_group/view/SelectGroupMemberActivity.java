/*
 * Shows a searchable contact list from which the user ticks group members and returns them to the
 * calling screen. Contacts arrive under the friend_list extra and are copied into allContacts.
 * Ticking in the main list or deleting from the horizontal strip updates the contacts' selected
 * flags and the shared selectedContacts list. It then refreshes the other adapter, the count text
 * and the add button. The search field narrows the main list into filteredContacts, and the add
 * button sends the selection back with result code 1 under back_to_creation.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActivityAddFriendsBinding;
import app.ui.contacts.ContactDeleteAdapter;
import app.ui.contacts.ContactSelectAdapter;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class SelectGroupMemberActivity extends BaseActivity
{
    /**
     * Every contact passed in. selectedContacts receives objects taken from this list, and the
     * listeners' indexOf lookups match against those.
     */
    public ArrayList<ContactSearchEntity> allContacts = new ArrayList<>();
    public ArrayList<ContactSearchEntity> selectedContacts = new ArrayList<>();
    /**
     * Search results, rebuilt from allContacts on each non-empty query.
     */
    public ArrayList<ContactSearchEntity> filteredContacts = new ArrayList<>();
    public ContactSelectAdapter contactAdapter;
    public ContactDeleteAdapter selectedAdapter;
    public ActivityAddFriendsBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.base_toolbar_content);

        // The selection is cleared and the contacts loaded before setupUi, because the adapters
        // and the empty-state check read both lists.
        clearSelection();
        loadContacts();
        setupUi();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public static Intent createIntent(Context context, ArrayList<ContactSearchEntity> selectedContacts)
    {
        final Bundle extras = new Bundle();
        extras.putSerializable("friend_list", selectedContacts);
        Intent intent = new Intent(context,SelectGroupMemberActivity.class);
        intent.putExtra("friend_list",selectedContacts);
        return intent;
    }

    public final void clearSelection()
    {
        selectedContacts.clear();
    }

    public final void setupUi()
    {
        setupToolbar();
        setupSearchClear();
        setupAdapters();
        updateEmptyState();
    }

    public final void loadContacts()
    {
        // Without extras, or without a list in them, allContacts stays empty and updateEmptyState
        // shows the empty view.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        final ArrayList<ContactSearchEntity> contacts = (ArrayList<ContactSearchEntity>) extras.getSerializable("friend_list");
        if (contacts != null)
        {
            allContacts.clear();
            allContacts.addAll((ArrayList<ContactSearchEntity>) extras.getSerializable("friend_list"));
        }
    }

    public final void setupAdapters()
    {
        contactAdapter = new ContactSelectAdapter(new ContactSelectAdapter.SelectListener() {
            @Override
            public void onSelectionChanged(String SernalNumber, boolean selected) {
                if (allContacts.size()>0) {
                    for (int i = 0; i < allContacts.size(); i++) {
                        if (allContacts.get(i).getSerialNo().equals(SernalNumber)) {
                            allContacts.get(i).setSelected(selected);
                            if (selected) {
                                selectedContacts.add(allContacts.get(i));
                            } else {
                                selectedContacts.remove(selectedContacts.indexOf(allContacts.get(i)));
                            }

                        }
                    }

                    // After the change, the count text, add button and strip are refreshed from
                    // the selection.
                    binding.selectedCountText.setText("已選擇 (" + selectedContacts.size() + ")");
                    updateAddButton(selectedContacts.size());
                    selectedAdapter.replaceContacts(selectedContacts);
                }
            }
        });
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.contactList.setLayoutManager(contactLayoutManager);
        binding.contactList.setAdapter(contactAdapter);
        contactAdapter.replaceContacts(allContacts);

        selectedAdapter = new ContactDeleteAdapter(new ContactDeleteAdapter.DeleteListener() {
            @Override
            public void onDelete(String serialNumber, int Count) {
                if (allContacts.size()>0) {
                    for (int i = 0; i < allContacts.size(); i++) {
                        if (allContacts.get(i).getSerialNo().equals(serialNumber)) {
                            allContacts.get(i).setSelected(false);
                            selectedContacts.remove(selectedContacts.indexOf(allContacts.get(i)));
                            break;
                        }
                    }

                    binding.selectedCountText.setText("已選擇 (" + Count + ")");
                    contactAdapter.replaceContacts(TextUtils.isEmpty(binding.searchInput.getText()) ? allContacts : filteredContacts);
                }
                updateAddButton(Count);

            }
        });



        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The selected strip scrolls sideways.
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.selectedList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.selectedList.setLayoutManager(selectedLayoutManager);
        binding.selectedList.setAdapter(selectedAdapter);

        binding.selectedCountText.setText( "已選擇 ("+ selectedContacts.size() + ")");
        selectedAdapter.replaceContacts(selectedContacts);
    }

    public final void setupToolbar()
    {
        setBinding(binding.toolbar);
        setHomeButtonEnabled(false);

        binding.toolbar.divider.getBackground().setAlpha(255);
        binding.toolbar.toolbar.getBackground().setAlpha(255);

        binding.toolbar.option.setVisibility(View.VISIBLE);
        binding.toolbar.option.setText("新增");
        binding.toolbar.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing with an empty selection, because the button is only dimmed and
                // never disabled. Selected flags are cleared before the list is packed, so the
                // returned contacts arrive unmarked and the creating screen marks them itself.
                if (selectedContacts.size() > 0) {
                    for (int i = 0; i < selectedContacts.size(); i++) {
                        selectedContacts.get(i).setSelected(false);
                    }
                    Intent myIntentCr = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("back_to_creation", selectedContacts);
                    myIntentCr.putExtras(bundle);

                    setResult(1, myIntentCr);

                    finish();
                }
            }

        });
        // Sets the initial add-button state, which is dimmed because the selection was just
        // cleared.
        updateAddButton(selectedContacts.size());

        binding.toolbar.title.setText(R.string.select_member);

        binding.toolbar.title.setTextColor(this.getResources().getColor(R.color.feed_title_gray));

        binding.toolbar.menu.setVisibility(View.GONE);

        setTitleVisible(true);



        // backBtn
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_menu_back);
        // The back arrow is tinted by drawing the icon colour over the drawable's opaque pixels
        // (SRC_ATOP).
        int newColor = getResources().getColor(R.color.icon_gray);
        upArrow.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws at once if there is no support action bar, instead of failing on the next call.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeAsUpIndicator(upArrow);
    }

    public final void setupSearchClear()
    {
        setupSearchField();
        // The clear button stays hidden until the watcher sees text. Clearing the field also fires
        // the watcher's empty branch; the reset here additionally hides the empty text and shows
        // all contacts.
        binding.clearSearchButton.setVisibility(View.GONE);
        binding.clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.emptyText.setVisibility(View.GONE);
                binding.searchInput.setText("");
                contactAdapter.replaceContacts(allContacts);
            }
        });
    }

    public final void setupSearchField()
    {
        binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.searchInput.setSingleLine();
        binding.searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A contact is kept when its lowercased name or email contains the query and its
                // name or email starts with the query's first character. For the query 'an', a
                // contact named Anna is kept. One named Dan whose email starts with d is dropped,
                // even though 'an' occurs in the name.
                if (!TextUtils.isEmpty(s.toString()))
                {
                    binding.clearSearchButton.setVisibility(View.VISIBLE);
                    if (allContacts.size() > 0)
                    {
                        filteredContacts.clear();

                        for (int i=0; i<allContacts.size(); i++) {
                            if (allContacts.get(i).getName().toLowerCase().contains(s.toString().toLowerCase()) || allContacts.get(i).getEmail().toLowerCase().contains(s.toString().toLowerCase())) {
                                char[] firstChar = s.toString().toLowerCase().toCharArray();
                                if (allContacts.get(i).getName().toLowerCase().indexOf(firstChar[0]) == 0 || allContacts.get(i).getEmail().toLowerCase().indexOf(firstChar[0]) == 0) {
                                    filteredContacts.add(allContacts.get(i));
                                }

                            }
                        }

                        // The empty text doubles as the no-results message.
                        contactAdapter.replaceContacts(filteredContacts);
                        if(filteredContacts.size() > 0) {
                            binding.emptyText.setVisibility(View.GONE);
                        }
                        else {
                            binding.emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else
                {
                    // An empty query restores the full list. The empty text is hidden only when
                    // contacts exist, so the no-contacts message from updateEmptyState stays.
                    contactAdapter.replaceContacts(allContacts);
                    if (allContacts.size() > 0) binding.emptyText.setVisibility(View.GONE);
                    binding.clearSearchButton.setVisibility(View.GONE);
                }
            }
        });
    }

    public void updateEmptyState()
    {
        // At creation filteredContacts is still empty, so this fires when no contacts were passed
        // in. The title is dimmed, the lists are hidden and the empty text is shown with a fixed
        // message; nothing reverses this later.
        if(allContacts.size() == 0 && filteredContacts.size() == 0) {
            binding.toolbar.title.setTextColor(this.getResources().getColor(R.color.car_opacity_25));
            binding.selectedLayout.setVisibility(View.GONE);
            binding.selectedList.setVisibility(View.GONE);
            binding.contactList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText("尚無常用名單");
        }
    }

    public final void updateAddButton(int count)
    {
        // Only the colour changes with the count, since the click handler itself checks for an
        // empty selection. A count above zero also reveals the selected strip.
        if (count > 0)
        {
            binding.selectedLayout.setVisibility(View.VISIBLE);
            binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.feed_title_gray));
        }
        else
        {
            binding.selectedLayout.setVisibility(View.GONE);
            binding.toolbar.option.setTextColor(this.getResources().getColor(R.color.car_opacity_25));
        }
    }
}
