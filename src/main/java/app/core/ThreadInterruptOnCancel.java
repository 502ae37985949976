/*
 * Interrupts the given thread when the dialog is cancelled; the thread stops only if it checks for
 * interruption or is blocked in a call that responds to it.
 */
package app.core;

import android.content.DialogInterface;

public final class ThreadInterruptOnCancel implements DialogInterface.OnCancelListener {
    public final Thread thread;

    public ThreadInterruptOnCancel(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.thread.interrupt();
    }
}
