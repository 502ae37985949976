/*
 * Any kind other than 3 does nothing; for 3, target must be a TakeMeThereView or the cast throws.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.history.History;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/** Kind 3: a take-me-there row starts following the quick-access location history. */
public final class RefreshMenuCallback implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshMenuCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        if (kind == 3) {
            TakeMeThereView view = (TakeMeThereView) target;
            // observeForever is bound to no lifecycle, so the observer stays registered until it
            // is removed.
            History.getQuickAccessLocationHistory().getLiveItems().observeForever((Observer) view.historyObserver);
        }
    }
}
