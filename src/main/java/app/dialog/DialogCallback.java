/*
 * Callback pair for a dialog's confirm and dismiss outcomes.
 */
package app.dialog;

public interface DialogCallback {
    void onConfirm();
    void onDismiss();
}
