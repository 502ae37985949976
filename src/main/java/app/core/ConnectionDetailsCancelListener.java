/*
 * Dialog cancel listener: cancelling the dialog cancels the runner held by the given
 * PushSubscriptionManager.
 */
package app.core;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsCancelListener implements DialogInterface.OnCancelListener {
    public final PushSubscriptionManager holder;

    public ConnectionDetailsCancelListener(PushSubscriptionManager holder) {
        this.holder = holder;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        holder.runner.cancel();
    }
}
