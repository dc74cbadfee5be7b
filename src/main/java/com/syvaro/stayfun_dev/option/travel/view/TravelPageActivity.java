/*
 * A travel section page with a fixed toolbar title and two icons that open other screens. onCreate
 * binds the layout, gets a TravelPageViewModel tied to this activity's context, wires the icon
 * clicks and the toolbar, then observes loading and error LiveData. The left icon opens
 * FunActivitiesActivity with argument 1, and the right icon opens CouponListActivity with type 1.
 * Errors show an alert dialog whose callbacks take no further action.
 */
package com.syvaro.stayfun_dev.option.travel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesActivity;
import com.syvaro.stayfun_dev.option.travel.viewModel.TravelPageViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.util.Objects;

import app.databinding.ActivityTravelMainPageBinding;

public class TravelPageActivity extends BaseActivity implements View.OnClickListener {

    public ActivityTravelMainPageBinding contentBinding;

    public TravelPageViewModel viewModel;

    /**
     * Callers start this screen through this intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TravelPageActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left
        );

        this.contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_travel_main_page);

        // The view model is created and bound before observeData, which subscribes to its
        // LiveData.
        initViewModel();

        setupPlaceholder();
        setupViews();

        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.loadData();
    }

    @Override
    public void onClick(View v) {
        // Only the two icons have this listener; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.left_icon: {
                startActivity(FunActivitiesActivity.createIntent(this, 1));
                break;
            }
            case R.id.right_icon: {
                // Type 1 is fixed here, unlike the e-ticket page, which takes the type from the
                // user's profile.
                startActivity( new Intent(CouponListActivity.createIntent(this, 1)));
                break;
            }
        }
    }

    public final void initViewModel() {
        this.viewModel = ViewModelProviders.of(this).get( TravelPageViewModel.class );
        // The view model gets this activity as its Context right after it is created or reused.
        viewModel.bindContext(this);
    }

    public final void setupPlaceholder() {
    }

    public final void setupViews() {
        setClickListeners();
        setupToolbar();
    }

    public final void setClickListeners() {
        // The activity is the click listener itself, and onClick tells the icons apart by view id.
        contentBinding.rightIcon.setOnClickListener(this);
        contentBinding.leftIcon.setOnClickListener(this);
    }

    public final void observeData() {
        observeLoading();
        observeAlertMessage();
    }

    public final void setupToolbar() {
        setBinding(this.contentBinding.pagerBar);
        setTitleVisible(false);

        contentBinding.pagerBar.toolbar.getBackground().setAlpha(255);
        contentBinding.pagerBar.toolbar.setBackgroundColor(getResources().getColor(R.color.foreground_white));

        // The divider stays visible with an opaque background, unlike the e-ticket page, which
        // hides it.
        contentBinding.pagerBar.divider.getBackground().setAlpha(255);
        contentBinding.pagerBar.menu.setVisibility(View.GONE);
        contentBinding.pagerBar.title.setTextColor(getResources().getColor(R.color.title_text_dark));
        // The shared toolbar's menu and action button are hidden, leaving the title and the back
        // arrow.
        contentBinding.pagerBar.actionButton.setVisibility(View.GONE);
        contentBinding.pagerBar.title.setText("旅遊專區");
        this.setHomeButtonEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_icon_nav_back);
        // SRC_ATOP tints the back arrow's opaque pixels grey and keeps its shape.
        upArrow.setColorFilter(getResources().getColor(R.color.icon_tint_grey), PorterDuff.Mode.SRC_ATOP);
        ActionBar actionBar = getSupportActionBar();
        // Throws a NullPointerException at once if no support action bar is present.
        Objects.requireNonNull(actionBar).setHomeAsUpIndicator(upArrow);
    }

    public final void observeAlertMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null or empty messages show no dialog.
                if (errorMessage != null && !errorMessage.isEmpty()) {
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
                // The Boolean is unboxed, so a null value would throw. True shows the loading
                // dialog and false dismisses it.
                if (isLoading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }
}
