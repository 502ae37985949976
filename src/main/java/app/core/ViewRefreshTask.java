package app.core;

import android.view.View;

import java.util.TimerTask;

/**
 * This timer task can get executed by a {@link java.util.Timer} periodically to update the
 * contents of the views activated in the HomeFragment
 */
public final class ViewRefreshTask extends TimerTask {

    public final HomeFragment owner;

    public ViewRefreshTask(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    /**
     * Runs on the Timer's own thread. A null adapter skips this tick, and only views implementing
     * CompletionListener are notified.
     */
    @Override
    public final synchronized void run() {
        ModuleAdapter moduleAdapter = owner.moduleAdapter;
        if (moduleAdapter != null) {
            for (View v : moduleAdapter.views) {
                if (v instanceof CompletionListener) {
                    ((CompletionListener) v).onComplete();
                }
            }
        }
    }
}
