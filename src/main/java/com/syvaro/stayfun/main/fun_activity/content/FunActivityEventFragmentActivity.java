/*
 * Hosts the fragment steps of a fun-activity event, starting from a detail fragment for the serial
 * number passed in the launching intent. Toolbar button clicks are forwarded to whichever fragment
 * currently fills the container. A 15-minute countdown, two confirmation dialogs and the timeout
 * listener all end in resetState, which pops the current step, hides the toolbar right item and
 * cancels the timer; the confirm and timeout paths first submit the sign-up through the view
 * model. The timer and the view model's repositories are released in onDestroy.
 */
package com.syvaro.stayfun.main.fun_activity.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.util.DialogUtils;
import app.account.BaseFragment;
import app.funactivity.ui.FunActivityDetailFragment;
import utils.KeyboardUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivityViewModel;

public class FunActivityEventFragmentActivity extends BaseActivity {

    private static final String IK_FUN_ACTIVITY_SERIAL_NO = "serialNo";

    public FrameLayout fragmentContainer;
    public FunActivityViewModel viewModel;

    /**
     * Created lazily by startCountdown and kept for reuse; null until the first countdown starts.
     */
    public CountDownTimer timer;

    /**
     * Builds the launch intent; the serial number is the only extra read back, in
     * loadInitialFragment.
     */
    public static Intent createIntent(Context context, String serialNo) {
        Intent intent = new Intent(context, FunActivityEventFragmentActivity.class);
        intent.putExtra(IK_FUN_ACTIVITY_SERIAL_NO, serialNo);
        return intent;
    }

    /**
     * Lets EventCountdownTimer write the remaining time into the toolbar; the value can be null,
     * which onTick checks.
     */
    public TextView getRightTextView() {
        return mToolbarRightTextView;
    }

    @Override
    public void onToolbarLeftButtonClick() {
        super.onToolbarLeftButtonClick();

        // A null or non-BaseFragment result fails the instanceof test, so the click is then
        // ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onEnterPage();
        }
    }

    @Override
    public void onToolbarRightButtonClick() {
        super.onToolbarRightButtonClick();

        Fragment fragment = getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).navigateNext();
        }

    }

    @Override
    public void setToolbarLeftState(int visibility, int icon) {
        super.setToolbarLeftState(visibility, icon);
    }

    @Override
    public void setToolbarRightState(int visibility, int icon) {
        super.setToolbarRightState(visibility, icon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funactivity_fraament_host);

        // The container must be found before loadInitialFragment and the toolbar handlers use its
        // id.
        fragmentContainer = findViewById(R.id.fragment_container);

        initViewModel();

        initToolBar("");

        loadInitialFragment();
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FunActivityViewModel.class);
        // Paired with disposeRepositories in onDestroy.
        viewModel.initRepositories(this);
    }

    public final void loadInitialFragment() {
        String serialNo = getIntent().getStringExtra(IK_FUN_ACTIVITY_SERIAL_NO);
        // With a missing or empty serial number no fragment is added and the container stays
        // empty.
        if (!TextUtils.isEmpty(serialNo)) {
            showFragment(FunActivityDetailFragment.newInstance(getIntent().getStringExtra(IK_FUN_ACTIVITY_SERIAL_NO)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through KeyboardUtils first; the normal dispatch result is still
        // returned.
        KeyboardUtils.handleTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initToolBar(String title, boolean showBack) {
        super.initToolBar(title, showBack);
    }

    public void showExitDialog() {
        // Uses the shared alert parameters; the click callback only resets the state and submits
        // nothing.
        DialogUtils.showParamsDialog(this,
                buildDialogConfig(),
                (dialog, which) -> resetState());
    }

    public void showConfirmDialog(String serialNo, String employeeId, FunActivityEventsDetail detail, FunActivitySignUp signUp) {
        DialogUtils.showParamsDialog(this,
                buildDialogConfig(),
                (dialog, which) -> {
                    submitSignUp(serialNo, employeeId);
                    resetState();
                });
    }

    public final void submitSignUp(String serialNo, String employeeId) {
        // Nothing is sent unless both the serial number and the employee id are non-empty.
        if (TextUtils.isEmpty(serialNo) || TextUtils.isEmpty(employeeId)) {
            return;
        }

        viewModel.submitSerial(serialNo,
                employeeId,
                3);
    }

    public void startCountdown(String serialNo, String employeeId, FunActivityEventsDetail data, FunActivitySignUp signUp) {
        // 15 * 60 * 1000 = 900000 ms, ticking every 1000 ms. Only the first call creates the
        // timer, so later calls restart it with the first call's serial number and employee id.
        if (timer == null) {
            timer = new EventCountdownTimer(this,
                    15 * 60 * 1000,
                    1000,
                    serialNo, employeeId);
        }
        timer.start();
    }

    public final void cancelTimer() {
        // No countdown has started yet, so there is nothing to cancel.
        if (timer == null) {
            return;
        }
        timer.cancel();
    }

    public void showFragment(Fragment fragment) {
        replaceFragment(fragment,
                getSupportFragmentManager(),
                fragmentContainer.getId());
    }

    public final void replaceFragment(Fragment fragment, FragmentManager fragmentManager, @IdRes int containerViewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_left);
        // Each step goes onto the back stack under its class name, so resetState's pop returns to
        // the previous step.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    public final DialogUtils.DialogParams buildDialogConfig() {
        // Both dialogs share these settings: an alert title, the exit-confirmation message, and OK
        // and Cancel buttons.
        DialogUtils.DialogParams params = new DialogUtils.DialogParams();
        params.titleRes = R.string.alert;
        params.setMessage(getString(R.string.message_confirm_result_exit));
        params.positiveTextRes = R.string.ok;
        params.negativeTextRes = R.string.cancel;
        return params;
    }

    // Leaves the current step, hides the countdown and stops the timer
    public final void resetState() {
        // Pops synchronously, so the previous step is showing before the toolbar is changed.
        getSupportFragmentManager().popBackStackImmediate();
        // Hides the toolbar right item, which also carries the countdown text.
        setToolbarRightState(View.GONE, R.string.next);
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot show its timeout dialog on a destroyed activity.
        cancelTimer();
        viewModel.disposeRepositories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        // Hands results on to the fragment in the container.
        currentFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        // Finishes the activity unless the current fragment is a BaseFragment reporting
        // isSwipeEnabled; super is never called, so back never pops the fragment back stack.
        if (!(fragment instanceof BaseFragment && ((BaseFragment) fragment).isSwipeEnabled())) {
            finish();
        }
    }
}
