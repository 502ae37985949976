/*
 * Forwards each result, together with the stored function, to the static TimetableFragment.p.
 */
package app.core;

import de.rendavia.mticket.fragment.debug.TimetableFragment;

public final class TimetableCallback implements ResultObserver {
    public final UnaryFunction host;

    public TimetableCallback(UnaryFunction host) {
        this.host = host;
    }

    @Override
    public final void onResult(Object p0) {
        TimetableFragment.p(p0, host);
    }
}
