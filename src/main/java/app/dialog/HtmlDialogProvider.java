/*
 * Shows HTML text in a non-cancelable dialog with a close button and an action button, each
 * reporting the stored key to an AdListener. Unlike the other providers, the Dialog is built once
 * in the constructor and kept in the dialog field. createDialog returns null, and showDialog and
 * dismissDialog work on that stored dialog directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.ad.AdListener;
import app.databinding.ButtonBarBindingBase;

public class HtmlDialogProvider extends BaseDialogHolder {

    public AdListener callback;
    public String key;
    public String html;
    public Dialog dialog;

    public HtmlDialogProvider(Context context, String key, String html, AdListener callback) {
        this.key = key;
        this.html = html;
        this.callback = callback;
        this.dialog = this.buildDialog(context);
    }

    @Override
    public AlertDialog createDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // Dismissing first keeps a second show call from stacking on an already visible dialog.
        this.dismissDialog();
        this.dialog.show();
    }

    public final Dialog buildDialog(Context context) {
        ButtonBarBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.button_bar_base, null, false);
        if (context != null) {
            // Html.fromHtml turns the markup into styled text before it is placed in the title
            // view.
            binding.titleView.setText(Html.fromHtml(this.html));
        }

        Objects.requireNonNull(context);
        Dialog dialog = new Dialog(context, R.style.TransparentDialogTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        // Close reports logError and action reports logInfo, each only when key is non-null.
        // Either tap dismisses the dialog first.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (key != null) {
                    callback.logError(key);
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (key != null) {
                    callback.logInfo(key);
                }
            }
        });
        return dialog;
    }
}
