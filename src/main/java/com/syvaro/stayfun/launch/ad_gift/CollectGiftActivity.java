/*
 * Screen that lists collectable gifts for the serial number passed in its start intent. Gift
 * content is loaded first, and each arrival of content triggers a load of availability. The list
 * is built only when both are present. Checking a gift enables the Next button through
 * ButtonStateListener, and pressing Next with a checked gift places CollectGiftFragment in the
 * container. Errors show a dialog whose confirm goes back, and the loading state toggles a
 * progress dialog.
 */
package com.syvaro.stayfun.launch.ad_gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.CollectGiftFragment;
import app.adapter.CollectGiftAdapter;
import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.CollectGift;
import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun_dev.viewmodel.giftbox.GiftBoxIndexViewModel;

import decoration.ItemSpacingDecoration;

import utils.KeyboardUtils;

public class CollectGiftActivity extends BaseActivity {

    public View giftContainer;
    public Button actionButton;
    public RecyclerView giftList;

    public GiftBoxIndexViewModel viewModel;
    public String serialNo;
    public String screenName;
    public CollectGiftAdapter adapter;
    public CollectGiftContent content;
    public GiftAvailable available;

    //region activity life cycle
    public static Intent createIntent(Context context, String serialNo, String screenName) {
        // These extra keys must match the ones initViewModel reads.
        Intent intent = new Intent(context, CollectGiftActivity.class);
        intent.putExtra("key_activity_serial_no", serialNo);
        intent.putExtra("key_screen_name", screenName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_gift);
        overridePendingTransition(R.anim.stay, R.anim.abc_fade_out);
        initToolBar(R.string.gift_index_collect_gift_code_title);
        // The order matters: initViewModel sets the serialNo that loadGifts sends, and initViews
        // must run before the observers because setupList and updateButton use giftList and
        // actionButton.
        initViewModel();
        initViews();
        observeViewModel();
        loadGifts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initRepositories in initViewModel.
        viewModel.disposeRepositories();
    }
    //endregion

    //region related functions with view model
    public final void observeViewModel() {
        observeProgress();
        observeAlerts();
        observeContent();
        observeAvailable();
    }

    public final void loadGifts() {
        viewModel.loadGiftContent(serialNo);
    }

    public final void loadAvailable() {
        viewModel.loadGiftAvailable(serialNo);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(GiftBoxIndexViewModel.class);
        viewModel.initRepositories(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, serialNo and screenName stay null, and loadGifts still runs with a null
        // serial number.
        if (extras == null) {
            return;
        }
        serialNo = extras.getString("key_activity_serial_no");
        screenName = extras.getString("key_screen_name");
    }

    public final void initViews() {
        giftContainer = findViewById(R.id.collect_gift_container);
        actionButton = findViewById(R.id.base_button_action);
        giftList = findViewById(R.id.list_gift);
        setButton(buttonClickListener, R.string.text_next);
    }
    //endregion

    //region button action handler
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The adapter exists only after both content and availability have arrived, so clicks
            // before then do nothing.
            CollectGift checkedGift = adapter == null ? null : adapter.getCheckedGift();
            if (checkedGift != null && checkedGift.isChecked()) {
                changeFragment(giftContainer.getId(), CollectGiftFragment.newInstance(content, checkedGift, screenName));
            }
        }
    };

    public interface ButtonStateListener {
        void onStateChanged();
    }

    public ButtonStateListener buttonStateListener = new ButtonStateListener() {

        @Override
        public void onStateChanged() {
            // No list yet means there is nothing checked, so the button stays disabled.
            if (adapter == null) {
                updateButton(false);
            } else {
                CollectGift checkedGift = adapter.getCheckedGift();
                if (checkedGift != null && checkedGift.isChecked()) {
                    updateButton(true);
                } else {
                    updateButton(false);
                }
            }
        }
    };

    public void updateButton(Boolean enabled) {
        actionButton.setEnabled(enabled);
        actionButton.setBackgroundResource(enabled ? R.drawable.bg_blue_gradient_radius_5 : R.drawable.bg_button_disalbe);
    }

    public final void setupList(CollectGiftContent content, GiftAvailable gifts) {
        // Returns until both halves exist. For example, content arrives while available is still
        // null, so this returns and loadAvailable is called; when availability arrives, the list
        // is built.
        if (content == null || gifts == null) {
            return;
        }
        // A new adapter is created on every call, so each later content or availability update
        // rebuilds the list.
        adapter = new CollectGiftAdapter();
        giftList.setAdapter(adapter);
        adapter.setData(content, gifts);
        adapter.setListener(buttonStateListener);
        // Syncs the button as soon as the listener is attached, so it starts disabled unless a
        // gift arrives already checked.
        buttonStateListener.onStateChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftList.setLayoutManager(layoutManager);
        // Keeps repeated setupList calls from stacking spacing decorations.
        if (giftList.getItemDecorationCount() == 0) {
            giftList.addItemDecoration(new ItemSpacingDecoration());
        }
        giftList.setHasFixedSize(true);
    }
    //endregion

    //region observe view model
    public final void observeAlerts () {
        viewModel.observeError(this, new Observer<String>() {

            @Override
            public void onChanged(String error) {
                // Null or empty errors are ignored, so clearing the error shows no dialog.
                if (error == null || error.isEmpty()) {
                    return;
                }
                showAlertDialog(error, new DialogCallback() {

                    @Override
                    public void onConfirm() {
                        onBackPressed();
                    }

                    @Override
                    public void onDismiss() { }
                });
            }
        });
    }

    public final void observeProgress () {
        viewModel.observeLoading(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    public final void observeContent () {
        viewModel.observeGiftContent(this, new Observer<CollectGiftContent>() {

            @Override
            public void onChanged(CollectGiftContent content) {
                // Stored so that observeAvailable can pair it with later availability.
                CollectGiftActivity.this.content = content;
                setupList(content, available);
                // Availability is requested only after content, so every content emission causes
                // another availability load.
                loadAvailable();
            }
        });
    }

    public final void observeAvailable () {
        viewModel.observeGiftAvailable(this, new Observer<GiftAvailable>() {

            @Override
            public void onChanged(GiftAvailable giftAvailable) {
                available = giftAvailable;
                // Uses the stored content, and the list stays unbuilt if content has not arrived
                // yet.
                setupList(content, giftAvailable);
            }
        });
    }
    //endregion

    public void setButton(View.OnClickListener onClickListener, int stringRes) {
        actionButton.setOnClickListener(onClickListener);
        actionButton.setText(stringRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard on any touch, then dispatches normally.
        KeyboardUtils.hideKeyboardOnTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // When the framework fragment manager holds no back-stack entries, the button is set back
        // to Next and its enabled state is recomputed before the default back handling runs.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            setButton(buttonClickListener, R.string.text_next);
            buttonStateListener.onStateChanged();
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.stay_back, R.anim.abc_slide_out_bottom);
    }
}
