/*
 * Wraps a titled list of choices in a non-cancelable AlertDialog. The constructor stores the
 * context, title, items and click listener, and createDialog reads these fields, so changing a
 * field before a build changes that dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.syvaro.stayfun.R;

public class ChoiceDialogProvider extends BaseDialogHolder {

    public Context context;
    public String title;
    public String[] items;
    public DialogInterface.OnClickListener listener;

    public ChoiceDialogProvider(
            Context context,
            String title,
            String[] items,
            DialogInterface.OnClickListener listener
    ) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this.context, R.style.dialog_primary);
        // A null or empty title leaves the dialog without a title row.
        if (this.title != null && !this.title.isEmpty()) {
            b.setTitle(this.title);
        }
        b.setItems(this.items, this.listener);

        AlertDialog dialog = b.create();
        dialog.setCancelable(false);
        return dialog;
    }
}
