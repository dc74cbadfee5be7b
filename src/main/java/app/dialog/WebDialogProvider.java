/*
 * Shows a web page inside a dialog with a checkbox and two buttons. It logs analytics events and
 * passes the agree and disagree choices to an optional DialogCallback. The constructor logs a
 * screen-open event. buildDialog inflates the layout, loads the URL and caches the Dialog, so
 * showDialog reuses the same instance and the page loads only once. createDialog returns null, and
 * dismissDialog works on the cached dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.analytics.FirebaseEventLogger;
import compat.ColorResolver;
import app.databinding.LayoutPrivacyPolicyBinding;

public class WebDialogProvider extends BaseDialogHolder {

    public Context context;
    public String url;
    public Dialog dialog;
    public DialogCallback listener;

    public WebDialogProvider(Context context, String url) {
        this.context = context;
        this.url = url;
        // The event is logged on construction, before any dialog is built or shown.
        FirebaseEventLogger.getInstance().logEvent(context.getString(R.string.screen_name_dialog), "開啟頁面", "");
    }

    @Override
    public AlertDialog createDialog() {
        return null;
    }

    @Override
    public void showDialog() {
        buildDialog().show();
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public final Dialog buildDialog() {
        // Later calls return the cached dialog, so changes to url after the first build have no
        // effect.
        if (this.dialog != null) { return this.dialog; }
        final LayoutPrivacyPolicyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.layout_privacy_policy, null, false);

        // Init WebView
        WebView webView = binding.webView;
        configureWebView(webView);
        webView.loadUrl(this.url);

        // The primary button is enabled and purple only while the box is checked, and gray
        // otherwise. Its state before the first check change comes from the layout.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.primaryButton.setEnabled(isChecked);
                binding.primaryButton.setBackgroundColor(ColorResolver.getColor(isChecked ? context : context, isChecked ? R.color.purple : R.color.gray));
            }
        });

        // Neither button dismisses the dialog. Each logs an event and leaves closing to the
        // listener or the caller.
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseEventLogger.getInstance().logEvent(context.getString(R.string.analytics_category_privacy_dialog), "同意", context.getString(R.string.screen_name_dialog));
                onAgree();
            }
        });

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseEventLogger.getInstance().logEvent(context.getString(R.string.analytics_category_privacy_dialog), "不同意並登出", context.getString(R.string.screen_name_dialog));
                onDisagree();
            }
        });

        Dialog dialog = new Dialog(this.context, R.style.WebDialogTheme);
        dialog.setContentView(binding.getRoot());
        this.dialog = dialog;
        return this.dialog;
    }

    public final void onAgree() {
        if (this.listener == null) { return; }
        this.listener.onConfirm();
    }

    public final void onDisagree() {
        if (this.listener == null) { return; }
        this.listener.onDismiss();
    }

    /**
     * Enables JavaScript, DOM storage and windows opened by scripts, allows mixed content in
     * compatibility mode on Lollipop and later, and fits the page to the screen width using a wide
     * viewport, overview mode and the single-column layout.
     */
    public final void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
