/*
 * Builds a non-cancelable message dialog with an optional icon, a title, a message and one or two
 * buttons, and passes taps to an optional DialogCallback. createDialog inflates the layout, keeps
 * its binding in a field, fills it from the stored texts and wires each button to dismiss and then
 * call onPrimaryAction or onSecondaryAction. Because the binding is kept, setMessage can change
 * the text of a dialog that has already been built.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.LayoutAlertDialogBinding;
import app.util.DisplayUtils;

public class MessageDialogProvider extends BaseDialogHolder {

    public DialogCallback listener;
    /**
     * Null until createDialog runs. setMessage relies on it and does nothing while it is null.
     */
    public LayoutAlertDialogBinding binding;
    public Context context;
    /**
     * A value of -1 means no icon.
     */
    public int iconRes;
    public String title;
    public String message;
    public String primaryText;
    public String secondaryText;

    public MessageDialogProvider(
        Context context,
        int iconRes,
        String title,
        String message,
        String primaryText,
        String secondaryText
    ) {
        this.context = context;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public AlertDialog createDialog() {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.button_bar, null, false);
        // init contents and actions for dialog
        binding.counterView.setText(this.title != null ? this.title : "");
        binding.messageView.setText(this.message != null ? this.message : "");
        // The title is shown in counterView. The title and message views are hidden when their
        // text is null or empty, so an empty message gives a dialog with only a title.
        binding.counterView.setVisibility(!TextUtils.isEmpty(this.title) ? View.VISIBLE : View.GONE);
        binding.messageView.setVisibility(!TextUtils.isEmpty(this.message) ? View.VISIBLE : View.GONE);
        // With an icon, the view height is fixed to 48 dp, converted to pixels through the
        // application context. With -1, no image is set and the height wraps its content.
        if (this.iconRes != -1) {
            binding.iconView.setImageResource(this.iconRes);
            binding.iconView.getLayoutParams().height = DisplayUtils.dpToPx(48f, StayFunApplication.getAppContext());
        } else {
            binding.iconView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.cancelButton.setText(this.primaryText != null ? this.primaryText : this.context.getString(R.string.answer_ok));
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                onPrimaryAction();
            }
        });
        // The second button appears only for a non-empty secondaryText. When secondaryText is
        // null, the button gets the answer_cancel label but stays hidden.
        binding.okButton.setVisibility(this.secondaryText != null && !this.secondaryText.isEmpty() ? View.VISIBLE : View.GONE);
        binding.okButton.setText(this.secondaryText != null ? this.secondaryText : this.context.getString(R.string.answer_cancel));
        binding.okButton.setOnClickListener(new View.OnClickListener() {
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_dialog_round_corner);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Alias for setListener.
     */
    public void setCallback(DialogCallback listener) {
        setListener(listener);
    }

    /**
     * Primary reports onConfirm and secondary reports onDismiss. Nothing happens when no listener
     * is set.
     */
    public final void onSecondaryAction() {
        if (this.listener == null) { return; }
        this.listener.onDismiss();
    }

    public final void onPrimaryAction() {
        if (this.listener == null) { return; }
        this.listener.onConfirm();
    }

    /**
     * Updates the visible message after createDialog. A null message is ignored and leaves the
     * current text in place, while an empty one hides the view.
     */
    public void setMessage(String message) {
        if (binding != null && message != null) {
            binding.messageView.setText(message);
            binding.messageView.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
        }
    }
}
