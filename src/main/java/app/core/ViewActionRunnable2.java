/*
 * Runnable that performs one of three view actions chosen by kind: 0 calls
 * ContentLoadingProgressBar.c on the target, 1 calls CountView.c, and any other value calls update
 * on a PagerFragment.
 */
package app.core;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import de.rendavia.mticket.view.ticket.CountView;

public final class ViewActionRunnable2 implements Runnable {

    public final int kind;
    public final View target;

    public ViewActionRunnable2(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        View object = this.target;
        switch (this.kind) {
            case 0:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) object);
                return;
            case 1:
                CountView.c((CountView) object);
                return;
            // The target must match the kind, or the cast throws ClassCastException.
            default:
                int state = PagerFragment.STATE;
                ((PagerFragment) object).update();
                return;
        }
    }
}
