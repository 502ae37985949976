package app.core;

/**
 * Interface for resources which can be released.
 */
public interface Releasable
{

    /**
     * Release occupied resources.
     */
    void release();

}
