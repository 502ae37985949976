package app.core;

/**
 * Declare {@link #onComplete} method.
 */
public interface CompletionListener {
    /**
     * Called when work finishes; it carries no result.
     */
    void onComplete();
}
