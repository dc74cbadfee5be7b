/*
 * Produces a progress dialog by inflating the progress bar layout into an AlertDialog with the
 * transparent dialog style, the same dialog LayoutDialogProvider builds. Each createDialog call
 * makes a new instance, and the dialog is not cancelable, so the back key does not close it and
 * callers must dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;

import app.databinding.ProgressBarBinding;

public class SecondLayoutDialogProvider extends BaseDialogHolder {

    public Context context;

    public SecondLayoutDialogProvider(Context context) {
        this.context = context;
    }

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this.context, R.style.dialog_transparent);

        ProgressBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.progress_bar, null, false);
        b.setView(binding.getRoot());

        AlertDialog dialog = b.create();
        dialog.setCancelable(false);
        return dialog;
    }
}
