package app.core;

/**
 * Represents an ongoing request that can be paused and cleared.
 */
public interface RequestHandle
{

    /**
     * @return {@code true} if the request is running
     */
    boolean isRunning();

    /**
     * @return {@code true} if the request has completed
     */
    boolean isComplete();

    void start();

    void clear();

    void pause();

    boolean isDone();

    boolean isCancelled();

    /**
     * @param other the request to compare with
     */
    boolean sameAs(RequestHandle other);
}
