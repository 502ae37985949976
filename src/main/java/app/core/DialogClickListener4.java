/*
 * Forwards each dialog click, with the dialog and the clicked button's value, to
 * ViewTypeDisplayText.dismissDialog.
 */
package app.core;

import android.content.DialogInterface;

import de.rendavia.mticket.view.viewtypes.ViewTypeDisplayText;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewTypeDisplayText.dismissDialog(dialogInterface, i);
    }
}
