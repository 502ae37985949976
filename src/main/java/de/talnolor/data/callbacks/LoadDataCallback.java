package de.talnolor.data.callbacks;

import app.core.ErrorResult2;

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
    void onLoadingError(ErrorResult2 result);
}
