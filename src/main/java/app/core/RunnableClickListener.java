/*
 * Adapts a Runnable into a dialog click listener that runs it for any button, ignoring the dialog
 * and the button index.
 */
package app.core;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {

    public final Runnable action;

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
