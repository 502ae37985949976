package app.core;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnDismissListener} implementation that cancels the
 * {@link #owner} associated {@link ProgressOwner#pendingTask} when invoked.
 */
public final class DismissCancelListener implements DialogInterface.OnDismissListener {
    public final ProgressOwner owner;

    public DismissCancelListener(ProgressOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal cancels the task, not only a cancel. pendingTask must be non-null by
        // then.
        owner.pendingTask.cancel();
    }
}
