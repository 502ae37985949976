/*
 * Implements a dialog click listener whose onClick does nothing, for buttons that need a listener
 * but no action.
 */
package app.core;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
    }
}
