package app.core;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that dismisses the dialog on any click.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so every button behaves the same.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
