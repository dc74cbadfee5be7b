/*
 * Holds one AlertDialog that is built only when needed. showDialog builds it through createDialog
 * when it is absent and then shows it. dismissDialog closes it and drops the reference, so the
 * next show builds it again.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialogHolder {
    public AlertDialog dialog;
    public abstract AlertDialog createDialog();

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
