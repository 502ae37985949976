/*
 * LiveData observer that turns each emitted Throwable into a message with ErrorMessageFormatter
 * and shows it as a toast in the screen's context.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.ErrorMessageFormatter;
import de.talnolor.utils.UiUtils;

public final class ErrorToastObserver implements Observer {

    public final ConnectionDetailsScreen screen;

    public ErrorToastObserver(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onChanged(Object throwable) {
        // The cast throws ClassCastException if the observed data emits anything but a Throwable.
        Throwable th2 = (Throwable) throwable;
        final int index = ConnectionDetailsScreen.NO_REQUEST_CODE;
        final ConnectionDetailsScreen screen = this.screen;
        UiUtils.showToast(screen.requireContext(), ErrorMessageFormatter.formatErrorForOutput(screen.requireContext(), th2));
    }
}
