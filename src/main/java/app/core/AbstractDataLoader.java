package app.core;

/**
 * Base class for loaders that create a request and process its result.
 */
public abstract class AbstractDataLoader {

    /**
     * Create the request of this AbstractDataLoader.
     *
     * @return the data request
     */
    public abstract DataRequest createRequest();

    /**
     * Get the delay of this loader.
     *
     * @return the delay, -1 by default
     */
    public long getDelay() {
        // Loaders that do not override this method report -1.
        return -1;
    }

    /**
     * This method processes a result
     *
     * @param result the result that came from the data request
     */
    public abstract void process(LoadResult result);
}
