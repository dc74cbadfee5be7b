/*
 * Builds a non-cancelable dialog with text and one or two buttons from a data-bound layout, and
 * passes button taps to an optional DialogCallback. The constructor only stores the texts.
 * createDialog inflates the layout, fills it and wires each button to dismiss first and then call
 * onPrimaryAction or onSecondaryAction, which forward to the listener. setListener may be called
 * before or after createDialog, because the click handlers read the listener field at tap time.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.databinding.LayoutAlertDialogWithoutIconBinding;

public class ContentDialogProvider extends BaseDialogHolder {

    public DialogCallback listener;
    public Context context;
    public String title;
    public String message;
    public String primaryText;
    public String secondaryText;

    public ContentDialogProvider(
        Context context,
        String title,
        String message,
        String primaryText,
        String secondaryText
    ) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public AlertDialog createDialog() {
        LayoutAlertDialogWithoutIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dual_button, null, false);
        // init contents and actions for dialog
        binding.messageText.setText(this.title != null ? this.title : "");
        binding.titleText.setText(this.message != null ? this.message : "");
        // A null primaryText falls back to the answer_ok string, so the primary button always gets
        // a label.
        binding.negativeButton.setText(this.primaryText != null ? this.primaryText : this.context.getString(R.string.answer_ok));
        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                onPrimaryAction();
            }
        });
        // The second button appears only for a non-null, non-empty secondaryText. An empty string
        // hides it and sets an empty label; null hides it and sets the answer_cancel fallback
        // label.
        binding.positiveButton.setVisibility(this.secondaryText != null && !this.secondaryText.isEmpty() ? View.VISIBLE : View.GONE);
        binding.positiveButton.setText(this.secondaryText != null ? this.secondaryText : this.context.getString(R.string.answer_cancel));
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                onSecondaryAction();
            }
        });
        // setup dialog
        AlertDialog.Builder b = new AlertDialog.Builder(this.context, R.style.dialog_primary);
        b.setView(binding.getRoot());
        AlertDialog dialog = b.create();
        // The dialog drops the title window feature and gets a rounded background drawable.
        // requireNonNull fails fast if the created dialog has no window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_dialog_round_corner);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Primary (the one button callers give) reports onConfirm and secondary reports onDismiss.
     * Both are skipped without a listener.
     */
    public final void onSecondaryAction() {
        if (this.listener == null) { return; }
        this.listener.onDismiss();
    }

    public final void onPrimaryAction() {
        if (this.listener == null) { return; }
        this.listener.onConfirm();
    }
}
