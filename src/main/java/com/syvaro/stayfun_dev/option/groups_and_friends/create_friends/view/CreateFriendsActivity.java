/*
 * Shows a search box whose text drives a delayed contact search, with a list of the matches below
 * it. Each keystroke clears the list, stores the text in the view model and restarts a one-second
 * timer on searchHandler. When the timer fires, the view model searches with the stored query, and
 * the results come back through the contacts LiveData into the adapter. A success reported by the
 * view model reruns the same search. Errors and loading state go through the base activity's
 * dialogs. onCreate must set up the view model before the views and observers, and onDestroy drops
 * the pending timer and the view model's requests.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import app.databinding.ActivityCreateFriendsBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.viewmodel.CreateFriendsViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import friendsearch.ContactSearchAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Screen for searching contacts to add as friends.
 */
public class CreateFriendsActivity extends BaseActivity {

    public ActivityCreateFriendsBinding binding;
    public ContactSearchAdapter adapter;
    /**
     * Obtained through ViewModelProviders in setupViewModel, so it outlives configuration changes
     * that recreate the activity.
     */
    public CreateFriendsViewModel viewModel;

    // Runs the delayed search once typing has paused
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one used. The query is read when the message fires, so it
            // reflects the latest keystroke, not the one that scheduled the message.
            if (msg.what == 1) {
                viewModel.search(viewModel.getSearchQuery());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs the slide-in-from-right entry of this screen with slide-out-to-left for the screen
        // it covers.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // binding must exist before the setup calls below, because every one of them reaches its
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_friends);

        // Order matters: the text watcher uses viewModel, and the observers call applyContacts on
        // the adapter. So the view model comes first, the views and adapter second, and the
        // observers last.
        setupViewModel();
        initViews();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a search still waiting on the timer so it cannot fire after destruction; the view
        // model then disposes its presenter.
        searchHandler.removeMessages(1);
        viewModel.cancelRequest();
    }

    public final void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(CreateFriendsViewModel.class);
        // Runs on every onCreate, including after rotation, so each new activity hands the view
        // model a fresh presenter built with this activity as Context.
        viewModel.initApi(CreateFriendsActivity.this);
    }

    public final void initViews() {
        setupToolbar();
        setupSearchInput();
        setupRecyclerView();
    }

    public final void setupSearchInput() {
        setupTextWatcher();
        // The clear icon starts hidden and is shown only while the field has text.
        binding.imageView.setVisibility(View.GONE);
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher's empty branch, which cancels the
                // timer and hides the progress bar, empty text and icon.
                binding.inputEdit.setText("");
                adapter.reset();
            }
        });
    }

    public final void setupRecyclerView() {
        adapter = new ContactSearchAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void observeViewModel() {
        observeLoading();
        observeErrorMessage();
        observeContacts();
        observeSearchRequest();
    }

    public final void observeContacts() {
        viewModel.observeContacts(this, new Observer<List<ContactSearchEntity>>() {
            @Override
            public void onChanged(List<ContactSearchEntity> entities) {
                // An empty result shows the empty text but leaves the adapter untouched, because
                // typing has already cleared it.
                if (entities.size() > 0) {
                    binding.emptyText.setVisibility(View.GONE);
                    applyContacts(entities);
                } else {
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
                // The spinner shown on each keystroke is hidden once any result arrives.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    public final void observeSearchRequest() {
        // When the view model reports success, the current query is searched again so the list
        // reflects the change.
        viewModel.observeActionSuccess(this, success -> performSearch(success));
    }

    public final void observeErrorMessage() {
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null or empty messages are ignored so that no blank dialog appears.
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    // Both callbacks are empty, so dismissing or confirming the dialog changes no
                    // state.
                    showAlertDialog(errorMessage, new DialogCallback() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Null means no loading value has been posted yet.
                if (isLoading == null) return;
                if (isLoading) {
                    showLoadingDialog();
                } else {
                    // A false value also hides the inline spinner that typing may have shown.
                    binding.progressBar.setVisibility(View.GONE);
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void performSearch(Boolean isSearchNeeded) {
        // The Boolean is unboxed here, and only true triggers a new search.
        if (!isSearchNeeded) {
            return;
        }
        viewModel.search(viewModel.getSearchQuery());
    }

    public final void applyContacts(List<ContactSearchEntity> entities) {
        // The adapter receives the view model along with the results.
        adapter.setContacts(entities, viewModel);
    }

    public final void setupTextWatcher() {
        // Done on a single line keeps Enter from inserting a newline. The search itself starts
        // from the timer, not from the Done key.
        binding.inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.inputEdit.setSingleLine();
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Results are cleared on every change, so matches for the old text never show
                // while the new search waits.
                adapter.clearContacts();
                binding.progressBar.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(s.toString())) {
                    if (searchHandler.hasMessages(1)) {
                        searchHandler.removeMessages(1);
                    }
                    // Debounce example: typing a, b and c 300 ms apart leaves one message due 1000
                    // ms after c, so one search runs for "abc" instead of three.
                    searchHandler.sendEmptyMessageDelayed(1, 1000);
                    binding.emptyText.setVisibility(View.GONE);
                    binding.imageView.setVisibility(View.VISIBLE);
                    // The query is stored now and read by the handler later, so the last text
                    // before the pause is the one searched.
                    viewModel.setSearchQuery(s.toString());
                } else {
                    // Empty text cancels any pending search and returns the screen to its initial
                    // state: no spinner, no empty text and no clear icon.
                    searchHandler.removeMessages(1);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.GONE);
                    binding.imageView.setVisibility(View.GONE);
                    adapter.reset();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void setupToolbar() {
        setBinding(binding.itemHolder);
        setTitleVisible(false);
        // An alpha of 255 makes the toolbar background and the divider fully opaque.
        binding.itemHolder.toolbar.getBackground().setAlpha(255);
        binding.itemHolder.divider.getBackground().setAlpha(255);
        binding.itemHolder.option.setVisibility(View.GONE);
        binding.itemHolder.title.setTextColor(getResources().getColor(R.color.title_text_dark));
        binding.itemHolder.title.setText(R.string.add_friend);
        binding.itemHolder.menu.setVisibility(View.GONE);
        setHomeButtonEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_search_deletekeyin);
        // SRC_ATOP tints only the opaque pixels of the icon grey and keeps its shape.
        drawable.setColorFilter(getResources().getColor(R.color.icon_tint_grey), PorterDuff.Mode.SRC_ATOP);
        // Throws NullPointerException when the activity has no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(drawable);
    }

}
