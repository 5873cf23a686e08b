/*
 * Callback pair for a confirmation: one method for accept and one for cancel.
 */
package app.dialog;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
