/*
 * Forwards a dialog's dismiss event to the held dialog holder by casting its dialog field to
 * DismissableDialog and calling handleDismiss. Nothing happens when the target is null.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final DismissableDialog.OnDismissHandler target;

    public DismissCallback(DialogHolder target) {
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DismissableDialog.OnDismissHandler handler = target;
        if (handler != null) {
            ((DismissableDialog) ((DialogHolder) handler).dialog).handleDismiss();
        }
    }
}
