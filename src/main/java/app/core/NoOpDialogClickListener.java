package app.core;

import android.content.DialogInterface;

/**
 * Does nothing when a dialog button is clicked.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads a static value, which may initialise BookingFragment.
        int v = BookingFragment.STATE;
    }
}
