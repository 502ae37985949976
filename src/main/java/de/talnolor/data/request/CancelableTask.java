package de.talnolor.data.request;

/**
 * A task whose result is dropped once it has been canceled; it may be canceled before or while it
 * runs.
 */
public abstract class CancelableTask implements Runnable {
    private volatile boolean canceled = false;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
