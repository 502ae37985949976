/*
 * Callback contract with separate confirm and cancel notifications, neither taking arguments.
 */
package app.core;

public interface ActionListener2 {
    public void onConfirm();
    public void onCancel();

}
