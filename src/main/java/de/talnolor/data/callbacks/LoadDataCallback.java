package de.talnolor.data.callbacks;

import app.core.EventsResponse;

/**
 * A basic callback after data is loaded or an error occurs
 */
public interface LoadDataCallback {

    /**
     * Called when the loading was completed
     */
    void onLoadingComplete();

    /**
     * Called when an error occured that abort the loading process
     *
     * @param result the error result
     */
    void onLoadingError(EventsResponse result);
}
