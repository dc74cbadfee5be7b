/*
 * Base class for the app's fragments. It keeps a reference to the host BaseActivity and forwards
 * toolbar, navigation, back and key-event requests to it, and it also offers loading and message
 * dialogs. baseActivity is set in onAttach only when the host is a BaseActivity, and most
 * forwarding methods do nothing while it is null. Subclasses override the hook methods
 * (navigateNext, onBackPressed, onEnterPage, isSwipeEnabled, shouldInitHideKeyboard), whose
 * defaults either do nothing or return a fixed value.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.util.DialogUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.base.BundleKey;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

public class BaseFragment extends Fragment implements BundleKey {
    public BaseActivity baseActivity;
    /**
     * The simple name of the runtime subclass, not of BaseFragment.
     */
    public final String className = getClass().getSimpleName();

    /**
     * At most one message dialog is tracked at a time, and onDestroy dismisses it.
     */
    public MessageDialogProvider dialog;
    /**
     * Dismisses any dialog still tracked before building the next one, so repeated showDialog
     * calls replace dialogs rather than stacking them. The new dialog has an OK label and a null
     * second button label.
     */
    private MessageDialogProvider createDialog(String message, DialogCallback callback) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        dialog = new MessageDialogProvider(
                baseActivity,
                R.mipmap.ic_dialog_icon,
                getString(R.string.dialog_header),
                message,
                getString(R.string.dialog_btn_ok),
                null
        );
        dialog.setListener(callback);

        return dialog;
    }

    /**
     * Both loading methods go through DialogUtils; hideLoading closes the dialog without needing a
     * reference to it.
     */
    public void showLoading() {
        DialogUtils.showLayoutDialog(getActivity());
    }

    public void hideLoading() {
        DialogUtils.dismissDialog();
    }

    public void showDialog(String message, DialogCallback callback) {
        MessageDialogProvider dialog = createDialog(message, callback);
        dialog.showDialog();
    }

    public ProfileInfoEntity getProfileInfo()
    {
        return StayFunApplication.getProfile();
    }

    /**
     * Navigates inside this fragment's own child manager. Each back-stack entry is named after the
     * new fragment's class, so popping the stack returns to the previous child.
     */
    public void replaceChildFragment(Fragment replacingFragment, int containerId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(containerId, replacingFragment);
        transaction.setCustomAnimations(R.anim.child_fragment_enter, R.anim.child_fragment_exit);
        transaction.addToBackStack(replacingFragment.getClass().getName());

        transaction.commit();
    }

    /**
     * Works like replaceChildFragment, but on a manager the caller supplies.
     */
    public void replaceFragment(Fragment replacingFragment, FragmentManager manager, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(containerId, replacingFragment);
        transaction.setCustomAnimations(R.anim.child_fragment_enter, R.anim.child_fragment_exit);
        transaction.addToBackStack(replacingFragment.getClass().getName());

        transaction.commit();
    }

    /**
     * Changes the top-level page in the activity's R.id.container. Nothing happens when the
     * fragment is not attached to a BaseActivity.
     */
    public void switchFragment(Fragment fragment) {
        if (baseActivity != null) {
            baseActivity.changeFragment(R.id.container, fragment);
        }
    }

    public void switchFragmentWithAnimation(Fragment fragment,
                                            int animEnter,
                                            int animExit,
                                            int animPopEnter,
                                            int animPopExit) {
        if (baseActivity != null) {
            baseActivity.changeFragment(R.id.container, fragment, animEnter, animExit, animPopEnter, animPopExit);
        }
    }

    /**
     * This method and the two after it call through without a null check, so they require the
     * fragment to be attached to a BaseActivity.
     */
    public void setToolbarBackground(int resId) {
        baseActivity.setToolbarBackground(resId);
    }

    public void setToolbarVisible(int visibility) {
        baseActivity.setToolbarVisibility(visibility);
    }

    public void setToolbarTitleColor(int color) {
        baseActivity.setToolbarTitleTextColor(color);
    }

    public void initToolbar(int resId) {
        if (baseActivity != null) {
            baseActivity.initToolBar(resId);
        }
    }

    public void initToolbarTitle(String title, boolean notVisibility) {
        if (baseActivity != null) {
            baseActivity.initToolBar(title, notVisibility);
        }
    }

    public void setToolbarTitle(String title) {
        if (baseActivity != null) {
            baseActivity.setToolbarTitle(title);
            baseActivity.setToolbarVisibility(View.VISIBLE);
        }
    }

    /**
     * Also requires baseActivity, because the string is resolved through it. setToolbarTitle then
     * makes the toolbar visible.
     */
    public void setToolbarTitleRes(int resId) {
        setToolbarTitle(baseActivity.getString(resId));
    }

    public void setToolbarRightStateIcon(int resId) {
        if (baseActivity != null) {
            baseActivity.setToolbarRightStateIcon(resId);
        }
    }

    public void setToolbarRightState(int resId, int color) {
        if (baseActivity != null) {
            baseActivity.setToolbarRightState(resId, color);
        }
    }

    public void setToolbarRightStateVisibility(int visible) {
        if (baseActivity != null) {
            baseActivity.setToolbarRightStateVisibility(visible);
        }
    }

    /**
     * Hook for moving to the following page; empty by default.
     */
    public void navigateNext() {

    }

    /** True when the page handled the back press itself; the host then goes no further back. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty hook for subclasses.
     */
    public void onEnterPage() {

    }

    public void goBack() {
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    /**
     * Logs out through ApiUrl first, then asks the activity to restart the app.
     */
    public void restartApp() {
        if (baseActivity != null) {
            ApiUrl.getInstance().logout(baseActivity);
            baseActivity.reStartApp();
        }
    }

    public void setKeyEventListener(BaseActivity.FragmentDispatchKeyEvent event) {
        if (baseActivity != null) {
            baseActivity.setFragmentDispatchKeyEvent(event);
        }
    }

    /**
     * Returns false by default; subclasses override it to opt in.
     */
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other host leaves baseActivity null, which turns the guarded helpers into no-ops.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes any message dialog that is still open when the fragment is destroyed.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keyboard hiding is wired to the new view only when the host is a BaseActivity and
        // shouldInitHideKeyboard allows it, which it does by default.
        if (getActivity() instanceof BaseActivity && shouldInitHideKeyboard()) {
            ((BaseActivity) getActivity()).initHideKeyboard(view);
        }
    }

    public boolean shouldInitHideKeyboard() {
        return true;
    }
}
