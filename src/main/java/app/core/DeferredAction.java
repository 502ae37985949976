/*
 * Runnable that carries a target object and an integer code and, when run, does one of two things.
 * Code 0 casts the target to a Context and passes it to AppCompatDelegate.b. Any other code treats
 * the target as a Flyout and runs one tick of a refresh loop, asking the flyout's provider to
 * prepare.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import de.talnolor.maps.flyout.Flyout;
import de.talnolor.maps.flyout.FlyoutProvider;

public final class DeferredAction implements Runnable {
    public final int action;
    public final Object target;

    public DeferredAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                AppCompatDelegate.b((Context) target);
                return;
            default:
                Flyout flyout = (Flyout) target;
                int i = Flyout.$stable;
                // Re-schedules itself for as long as the flyout is open.
                if (flyout.getState().compareTo(Flyout.FlyoutState.CLOSED) > 0) {
                    // The next code-1 task is posted after UPDATE_DELAY before the provider is
                    // asked to prepare, so the following tick is queued whether or not a provider
                    // is set; once the state is back at CLOSED no task is posted and the chain
                    // ends.
                    flyout.rootView.postDelayed(new DeferredAction(flyout, 1), Flyout.UPDATE_DELAY);
                    FlyoutProvider flyoutProvider = flyout.getProvider();
                    if (flyoutProvider != null) {
                        flyoutProvider.onPrepare();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
