/*
 * Produces a progress dialog: createDialog inflates the progress bar layout into an AlertDialog
 * that uses the transparent dialog style. The dialog is not cancelable, so the back key and
 * outside taps do not close it, and the caller must dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.databinding.ProgressBarBinding;

public class LayoutDialogProvider extends BaseDialogHolder {

    public Context context;

    public LayoutDialogProvider(Context context) {
        this.context = context;
    }

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.dialog_transparent);

        ProgressBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.progress_bar, null, false);
        b.setView(binding.getRoot());

        AlertDialog dialog = b.create();
        dialog.setCancelable(false);
        return dialog;
    }
}
