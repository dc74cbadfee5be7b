/*
 * Base fragment that owns three shared UI helpers and cleans them up in onDestroy: a message
 * dialog, a waiting dialog and a PrivacyPresenter popup. It also has a helper that loads an image
 * or falls back to a default drawable. Message dialogs are rebuilt on every show and kept in one
 * field, so showing a new one first dismisses the old one. The waiting dialog and the popup are
 * created once on first use and then reused.
 */
package app.base.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syvaro.stayfun_dev.R;

import app.dialog.DialogCallback;
import app.dialog.LayoutDialogProvider;
import app.dialog.MessageDialogProvider;

import app.privacy.PrivacyPresenter;

import image.ImageLoader;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds whichever message dialog was shown last, from either showLoadingDialog or showDialog;
     * null until the first show.
     */
    public MessageDialogProvider loadingDialog;
    public LayoutDialogProvider waitingDialog;
    public PrivacyPresenter progressPopup;

    private void dismissProgressPopup() {
        if (null != progressPopup) {
            progressPopup.release();
        }
    }

    private MessageDialogProvider createLoadingDialog(String href, DialogCallback callback) {
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
        // The hint string is the title, href is the body text and common_confirm is the confirm
        // label, with null passed for the cancel label.
        loadingDialog = new MessageDialogProvider(requireContext(), R.mipmap.ic_dialog_icon, getString(R.string.hint), href, getString(R.string.common_confirm), null);
        loadingDialog.setListener(callback);
        return loadingDialog;
    }

    private MessageDialogProvider createDialog(String title, String content, String confirm, String cancel, DialogCallback callback) {
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new MessageDialogProvider(requireContext(), R.mipmap.ic_dialog_icon, title, content, confirm, cancel);
        loadingDialog.setListener(callback);
        return loadingDialog;
    }

    private LayoutDialogProvider getWaitingDialog() {
        // Created on first use and kept for the fragment's life, so repeated showWaitingDialog
        // calls reuse one instance.
        if (null == waitingDialog) {
            waitingDialog = new LayoutDialogProvider(requireContext());
        }
        return waitingDialog;
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
    }

    public void dismissWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.dismissDialog();
        }
    }

    public PrivacyPresenter getProgressPopup() {
        if (null == progressPopup) {
            // Uses getContext(), which can be null while detached, whereas the dialogs use
            // requireContext().
            progressPopup = new PrivacyPresenter(getContext());
        }

        return progressPopup;
    }

    public void loadImage(ImageView imageView, String uri) {
        // A null or empty uri skips the loader and sets club_default_attend directly.
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.club_default_attend);
        } else {
            ImageLoader.loadWithPlaceholderSize(imageView, uri, R.drawable.club_default_image, R.drawable.club_default_attend);
        }
    }

    public void showLoadingDialog(String href, DialogCallback callback) {
        try {
            // requireContext() throws IllegalStateException when the fragment is not attached; the
            // catch logs that, and any show failure, instead of crashing.
            createLoadingDialog(href, callback).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String title, String content, String confirm, String cancel, DialogCallback callback) {
        try {
            createDialog(title, content, confirm, cancel, callback).showDialog();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWaitingDialog() {
        try {
            getWaitingDialog().showDialog();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        dismissWaitingDialog();
        dismissProgressPopup();
    }
}
