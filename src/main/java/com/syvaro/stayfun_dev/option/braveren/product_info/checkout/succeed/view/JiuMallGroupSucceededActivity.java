/*
 * Shows the result after a group order is placed or a group is joined, and offers share, home and
 * close actions. Intent extras are stored in a CreateJiuTuanViewModel: product_name through
 * setTownName, group_url through setContactPerson, invite_code through setSelectedTownId and
 * is_from_join through setEnabled. bindViews then reads them back to pick the icon and text and to
 * fill the product name. Home, close and back all open MainActivity. When a child screen returns
 * request code 1 with result code 2 and a true "invitation_result", a custom toast is shown.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.share.ShareHelper;

import app.databinding.ActivityJiuMallGroupSucceededBinding;

public class JiuMallGroupSucceededActivity extends BaseActivity {

    public CreateJiuTuanViewModel viewModel;
    public ActivityJiuMallGroupSucceededBinding binding;

    /**
     * The "is_from_join" flag later picks the joined message or the order-placed message in
     * bindViews.
     */
    public static Intent createIntent(Context context, String groupName, String groupCode, boolean status, String groupImage) {
        Intent newIntent = new Intent(context, JiuMallGroupSucceededActivity.class);
        newIntent.putExtra("product_name", groupName);
        newIntent.putExtra("invite_code", groupCode);
        newIntent.putExtra("is_from_join", status);
        newIntent.putExtra("group_url", groupImage);
        return newIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_buy_succeeded);
        initViewModel();
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the view model's outstanding requests before the screen is torn down.
        viewModel.cancelAllRequests();
        finish();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before super.onBackPressed finishes this screen, so going back
        // lands on the main screen.
        openMainActivity();
        super.onBackPressed();
    }

    // Lifecycle / init

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CreateJiuTuanViewModel.class);
        // Must run before readIntentExtras, which stores every extra through this view model.
        viewModel.initRepositories(this);
    }

    public final void readIntentExtras() {
        applyIntentExtras(getIntent());
    }

    public final void applyIntentExtras(Intent intent) {
        // Requires the intent to carry extras; a missing key leaves that view-model value unset.
        if (intent.getExtras().containsKey("product_name")) {
            viewModel.setTownName(intent.getExtras().getString("product_name", ""));
        }
        if (intent.getExtras().containsKey("group_url")) {
            viewModel.setContactPerson(intent.getExtras().getString("group_url", ""));
        }
        if (intent.getExtras().containsKey("invite_code")) {
            viewModel.setSelectedTownId(intent.getExtras().getString("invite_code", ""));
        }
        if (intent.getExtras().containsKey("is_from_join")) {
            viewModel.setEnabled(intent.getExtras().getBoolean("is_from_join", false));
        }
    }

    public final void setupViews() {
        // Views are bound only once, in onCreate; later changes to the view model do not reach the
        // screen.
        bindViews();
    }

    // Event handlers

    private void onHomeClick(View view) {
        openMainActivity();
    }

    private void onShareClick(View view) {
        shareGroup();
    }

    private void onCloseClick(View view) {
        openMainActivity();
    }

    // Helpers

    public final void openMainActivity() {
        // Passes a one-element string array and two empty bundles to MainActivity's intent
        // factory.
        startActivity(MainActivity.createIntent(this,
                new String[]{"joinclub_browse_item"},
                new Bundle(), new Bundle()));
    }

    public void shareGroup() {
        // Arguments come from the extras: getTownName is product_name, getSelectedTownId is
        // invite_code and getContactPerson is group_url.
        new ShareHelper().showShareDialog(this, viewModel.getTownName(),
                viewModel.getSelectedTownId(), viewModel.getContactPerson());
    }

    public final void bindViews() {
        // A true "is_from_join" shows the join-success icon and group_joined text; false shows the
        // group icon and group_order_placed text.
        if (viewModel.isEnabledFlag()) {
            binding.statusIcon.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.ic_order_join_success));
            binding.statusText.setText(getString(R.string.group_joined));
        } else {
            binding.statusIcon.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.ic_group_success));
            binding.statusText.setText(getString(R.string.group_order_placed));
        }
        binding.productNameText.setText(viewModel.getTownName());
        binding.homeButton.setOnClickListener(view -> onHomeClick(view));
        binding.shareButton.setOnClickListener(view -> onShareClick(view));
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode check comes before data is used, so a cancelled child with no data intent
        // never reaches getExtras().
        if (requestCode == 1 && resultCode == 2 && data.getExtras().getBoolean("invitation_result")) {
            // The toast layout is inflated with no parent and filled across the bottom edge at
            // short duration.
            View view = getLayoutInflater().inflate(R.layout.layout_toast_style, null);
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
