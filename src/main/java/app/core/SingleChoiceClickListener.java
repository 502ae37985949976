/*
 * Dialog click listener that passes the dialog and the clicked index on to
 * ViewTypeDialogSingleChoice.dismissDialog.
 */
package app.core;

import android.content.DialogInterface;

import de.rendavia.mticket.view.viewtypes.ViewTypeDialogSingleChoice;

public final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        ViewTypeDialogSingleChoice.dismissDialog(dialogInterface, which);
    }
}
