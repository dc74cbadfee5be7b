/*
 * Shows a dialog whose image is loaded from message, and displays it only after that load has
 * succeeded. The constructor builds the dialog and starts the load. showDialog marks a show as
 * pending and displays the dialog at once if the image is ready; otherwise the success callback
 * shows it later. Tapping cancel or the image closes the dialog and reports payload to the
 * listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.ad.AdListener;
import app.databinding.ConfirmDialogBinding;
import com.syvaro.stayfun.R;
import image.ImageLoader;

/**
 * 顯示確認Dialog
 */
public class ConfirmDialogHelper extends BaseDialogHolder {

    public String payload;
    public String message;
    public String extra;

    public AdListener listener;

    public boolean ready = false;
    public boolean pendingShow = false;

    public Dialog confirmDialog;

    /**
     * The load outcome controls visibility: success sets ready and completes a pending show, while
     * failure leaves the dialog unable to show.
     */
    public ImageLoader.ImageLoadCallback callback = new ImageLoader.ImageLoadCallback() {
        @Override
        public void onFailure() {
            ready = false;
        }

        @Override
        public void onSuccess() {
            ready = true;
            if (pendingShow) {
                showDialog();
            }
        }
    };

    public ConfirmDialogHelper(Context context, String payload, String message, String extra, AdListener listener) {
        this.payload = payload;
        this.message = message;
        this.extra = extra;
        this.listener = listener;
        this.confirmDialog = createConfirmDialog(context,callback);
    }

    @Override
    public void dismissDialog() {
        // Clearing pendingShow stops a load that finishes after dismissal from opening the dialog.
        pendingShow = false;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        dismissDialog();
        pendingShow = true;
        if (ready) {
            confirmDialog.show();
        }
    }

    public final Dialog createConfirmDialog(Context context, ImageLoader.ImageLoadCallback callback) {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, false);
        // With a null message no load starts, so ready stays false and showDialog never displays
        // this dialog.
        if (message != null) {
            ImageLoader.loadImageWithCallback(binding.confirmImage, message, callback);
        }

        Dialog dialog = new Dialog(context, R.style.TransparentDialogTheme);
        dialog.setContentView(binding.getRoot());
        // The dialog is not cancelable, so back and outside taps do not close it; only the two
        // click handlers below do.
        dialog.setCancelable(false);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                listener.logError(payload);
            }
        });

        binding.confirmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // The image tap reports payload through logInfo only when extra is set; otherwise
                // the tap just closes the dialog.
                if(extra != null) {
                    listener.logInfo(payload);
                }
            }
        });

        return dialog;
    }

    @Override
    public AlertDialog createDialog() {
        // unused
        return null;
    }
}
