/*
 * Gives activities shared behaviour: a toolbar driven through a LayoutStoolbarBinding, plus a
 * message alert, a loading dialog and a progress overlay held in fields. A subclass calls
 * setBinding after setting its content view, and until then every toolbar helper that checks
 * binding does nothing. The loading dialog and the overlay are created on first request and
 * reused. Each alert request dismisses and replaces the previous alert, so at most one is held.
 * onDestroy dismisses whichever of the three exists.
 */
package com.syvaro.stayfun_dev.view.base;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.databinding.LayoutStoolbarBinding;
import app.dialog.DialogCallback;
import app.dialog.LayoutDialogProvider;
import app.dialog.MessageDialogProvider;
import app.privacy.PrivacyPresenter;

import com.syvaro.stayfun.R;
import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays null until setBinding is called, and while it is null each toolbar helper below
     * silently does nothing.
     */
    public LayoutStoolbarBinding binding;
    public MessageDialogProvider alertDialog;
    public LayoutDialogProvider loadingDialog;
    public PrivacyPresenter progressOverlay;

    /**
     * Creates the loading dialog once and returns the same instance on later calls, so repeated
     * showLoadingDialog calls share one dialog.
     */
    private LayoutDialogProvider getOrCreateLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LayoutDialogProvider(this);
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Releases the overlay but leaves the field set, so a later getOrCreateProgressOverlay returns
     * the same instance.
     */
    public final void dismissProgressOverlay() {
        if (progressOverlay != null) {
            progressOverlay.release();
        }
    }

    /**
     * Only this method creates the overlay; until it is first called the field stays null and
     * dismissProgressOverlay does nothing.
     */
    public PrivacyPresenter getOrCreateProgressOverlay() {
        if (progressOverlay == null) {
            progressOverlay = new PrivacyPresenter(this);
        }
        return progressOverlay;
    }

    public void setLeftButtonVisible(boolean visible) {
        if (binding != null) {
            binding.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightButtonVisible(boolean visible) {
        if (binding != null) {
            binding.option.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleVisible(boolean visible) {
        if (binding != null) {
            binding.action.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * A null or empty title is ignored, so the previous text stays in place.
     */
    public void setToolbarTitle(String title) {
        if (title != null && !title.isEmpty() && binding != null) {
            binding.title.setText(title);
        }
    }

    /**
     * Shows the right button and hides the up indicator, then sets the button's text and listener.
     */
    public void setRightButton(String title, View.OnClickListener onClickListener) {
        if (binding != null) {
            setRightButtonVisible(true);
            setHomeButtonEnabled(false);
            binding.option.setText(title);
            binding.option.setOnClickListener(onClickListener);
        }
    }

    /**
     * setTitleVisible(true) is immediately followed by hiding action. The net result is the
     * title hidden and menu shown with the given icon.
     */
    public void setIconButton(int resourcesIcon, View.OnClickListener onClickListener) {
        if (binding != null) {
            setTitleVisible(true);
            binding.action.setVisibility(View.GONE);
            binding.menu.setVisibility(View.VISIBLE);
            binding.menu.setImageResource(resourcesIcon);
            binding.menu.setOnClickListener(onClickListener);
        }
    }

    /**
     * Unlike setSecondaryText, this also makes the action view visible and attaches the listener.
     */
    public void setSecondaryButton(String title, View.OnClickListener onClickListener) {
        if (binding != null) {
            setTitleVisible(true);
            binding.action.setText(title);
            binding.action.setOnClickListener(onClickListener);
        }
    }

    public void setSecondaryText(String title) {
        if (binding != null) {
            binding.action.setText(title);
        }
    }

    /**
     * The argument must not be null, because its toolbar is dereferenced; installing that toolbar
     * as the action bar also clears its title through the override below.
     */
    public void setBinding(LayoutStoolbarBinding binding) {
        this.binding = binding;
        setSupportActionBar(binding.toolbar);
    }

    public void showLoadingDialog() {
        getOrCreateLoadingDialog().showDialog();
    }

    /**
     * Dismisses any existing alert before replacing it, and builds the new one with the notice
     * string as its title and the OK string on its button.
     */
    public final MessageDialogProvider getAlertDialog(String content, DialogCallback dialogCallback) {
        if (alertDialog != null) {
            alertDialog.dismissDialog();
        }
        alertDialog = new MessageDialogProvider(this, R.mipmap.ic_dialog_alert, getString(R.string.dialog_notice), content, getString(R.string.button_ok), null);
        alertDialog.setListener(dialogCallback);
        return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses each dialog that exists so none stays attached to the destroyed activity.
        dismissAlertDialog();
        dismissLoadingDialog();
        dismissProgressOverlay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow to onBackPressed, so subclasses that override it, such as those
        // adding slide animations, behave the same either way; the base result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every toolbar set here, including through setBinding, has its action bar title cleared. If
     * there is no action bar, the NullPointerException is only logged.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the left action button in place of the up indicator and attaches the listener to it.
     */
    public void setUpActionBarLeftBtn(View.OnClickListener listener) {
        if (binding != null) {
            setLeftButtonVisible(true);
            setHomeButtonEnabled(false);
            binding.actionButton.setOnClickListener(listener);
        }
    }

    public void showAlertDialog(String content, DialogCallback dialogCallback) {
        getAlertDialog(content, dialogCallback).showDialog();
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismissDialog();
        }
    }

    public void showAlertDialog(String title, String content, String noticeMessage, String confirm, DialogCallback dialogCallback) {
        getAlertDialog(title, content, noticeMessage, confirm, dialogCallback).showDialog();
    }

    /**
     * Follows the same dismiss, replace and attach-listener steps as the public overload, but
     * takes all four strings from the caller.
     */
    private MessageDialogProvider getAlertDialog(String title, String content, String noticeMessage, String confirm, DialogCallback dialogCallback) {
        if (alertDialog != null) {
            alertDialog.dismissDialog();
        }
        alertDialog = new MessageDialogProvider(this, R.mipmap.ic_dialog_alert, title, content, noticeMessage, confirm);
        alertDialog.setListener(dialogCallback);
        return alertDialog;
    }
}
