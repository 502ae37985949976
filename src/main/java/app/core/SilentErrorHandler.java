/*
 * Error handler whose shouldReport returns false for every throwable.
 */
package app.core;

public final class SilentErrorHandler extends ErrorHandler {

    protected SilentErrorHandler() {
        super(null);
    }

    @Override
    public final boolean shouldReport(Throwable error) {
        return false;
    }
}
