/*
 * Runnable that, when run, resumes the held continuation with the stored LaunchResult on whichever
 * thread executes it.
 */
package app.core;

public final class ScreenLaunchTask implements Runnable {
    public final CancellableContinuation continuation;
    public final LaunchResult result;

    public ScreenLaunchTask(CancellableContinuationImpl cancellableContinuationImpl, LaunchResult launchResult) {
        this.continuation = cancellableContinuationImpl;
        this.result = launchResult;
    }

    @Override
    public final void run() {
        this.continuation.resume(this.result, Unit.INSTANCE);
    }
}
