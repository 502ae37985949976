/*
 * Runs one of two deferred actions chosen by kind. Kind 0 passes the target to
 * DelayMetCommandHandler.b, and any other value shows the target as a LoadingDialog, so the
 * target's type must match the kind.
 */
package app.core;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DelayMetCommandHandler.b((DelayMetCommandHandler) obj);
                return;
            default:
                ((LoadingDialog) obj).show();
                return;
        }
    }
}
