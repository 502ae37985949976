/*
 * LiveData observer that casts each emitted value to Throwable and hands it to
 * DashboardFragment.logError.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.rendavia.mticket.fragment.dashboard.DashboardFragment;

public final class DashboardErrorObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        DashboardFragment.logError((Throwable) value);
    };
}
