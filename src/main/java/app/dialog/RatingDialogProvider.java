/*
 * Builds a non-cancelable star-rating dialog that either shows an existing rating read-only or
 * lets the user pick one, and reports button taps to an optional DialogCallback. createDialog
 * fills the layout, sets up the rating bar and stores each accepted user change in the rating
 * field. getRating returns that field after the dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.databinding.RatingBinding;

public class RatingDialogProvider extends BaseDialogHolder {

    public Context context;
    public String title;
    /**
     * A value greater than 0 is an existing rating to display. With 0 or less the user chooses,
     * and the field is reset to 5 when the dialog is built.
     */
    public float rating = 0.0f;
    public String primaryText;
    public String secondaryText;

    public DialogCallback listener;

    public RatingDialogProvider(
        Context context,
        String title,
        float rating,
        String primaryText,
        String secondaryText
    ) {
        this.context = context;
        this.title = title;
        this.rating = rating;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public AlertDialog createDialog() {
        RatingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.rating, null, false);
        // init contents and actions for dialog
        binding.commentText.setText(this.title != null ? this.title : "");
        binding.okButton.setText(this.primaryText != null ? this.primaryText : this.context.getString(R.string.answer_ok));
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                onPrimaryAction();
            }
        });
        // show cancel button if necessary
        binding.cancelButton.setVisibility(this.secondaryText != null && !this.secondaryText.isEmpty() ? View.VISIBLE : View.GONE);
        binding.cancelButton.setText(this.secondaryText != null ? this.secondaryText : this.context.getString(R.string.answer_cancel));
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                onSecondaryAction();
            }
        });
        // init rating bar
        if (this.rating > 0.0f) {
            binding.ratingBar.setRating(this.rating);
            binding.ratingBar.setIsIndicator(true);
            binding.ratingBar.setFocusable(false);
        } else {
            this.rating = 5.0f;
        }
        // set rating changed listener
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // User picks below one star are pushed back to 1.0 instead of being stored.
                // Dragging to 0.5 sets the bar to 1.0 and returns without updating the field in
                // that call.
                if (fromUser && rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                    return;
                }
                RatingDialogProvider.this.rating = rating;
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

    public void setCallback(DialogCallback listener) {
        setListener(listener);
    }

    public float getRating() {
        return this.rating;
    }

    /**
     * Here the secondary (cancel) button reports onConfirm and the primary (ok) button reports
     * onDismiss. Both do nothing when no listener is set.
     */
    public final void onSecondaryAction() {
        if (this.listener == null) { return; }
        this.listener.onConfirm();
    }

    public final void onPrimaryAction() {
        if (this.listener == null) { return; }
        this.listener.onDismiss();
    }
}
