/*
 * Routes a LiveData change to one of two targets chosen by kind. Kind 0 forwards a Boolean to the
 * dashboard fragment's static handler, and any other kind sets a String as the button's summary
 * text.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.talnolor.ui.view.ComplexButton;

public final class DispatchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj)
    {
        // The target and value must match the types expected for the kind, or the casts throw
        // ClassCastException.
        switch (kind) {
            case 0:
                DashboardFragment.u(
                        (DashboardFragment)target,
                        (Boolean)obj);
                break;
            default:
                ((ComplexButton) target).setSummaryText((String)obj);
        }
    }
}
