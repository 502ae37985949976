/*
 * Runs one of two actions on a stored target, chosen by kind. Kind 0 hands the target, cast to
 * EditText, to EosViewUtils.a; any other kind casts it to PerlUpdater and calls
 * updateAndScheduleNext.
 */
package app.core;

import android.widget.EditText;

import de.rendavia.mticket.helper.EosViewUtils;
import de.talnolor.utils.PerlUpdater;

public final class ActionRunnable3 implements Runnable {

    public final Object target;

    public final int kind;

    public ActionRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Although default is listed first, a kind of 0 still matches its own case.
        switch (this.kind) {
            default:
                ((PerlUpdater) this.target).updateAndScheduleNext();
                break;
            case 0:
                EosViewUtils.a(((EditText) this.target));
                break;
        }
    }
}
