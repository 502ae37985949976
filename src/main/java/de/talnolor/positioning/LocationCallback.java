package de.talnolor.positioning;

import androidx.annotation.MainThread;

/**
 * Callback interface for locations
 */
public interface LocationCallback
{
	/**
	 * The error codes for location errors.
	 */
	enum LocationError
	{
		/**
		 * ERR_NOT_AVAILABLE
		 *
		 */
		ERR_NOT_AVAILABLE,
		/**
		 * ERR_NO_PROVIDER
		 *
		 */
		ERR_NO_PROVIDER,
        /**
         * ERR_NO_SERVICE
         */
        ERR_NO_SERVICE,
		/**
		 * PERMISSION_DENIED
		 *
		 */
		PERMISSION_DENIED,
    /**
     * Error code if location service gets disconnected.
     */
    SERVICE_DISCONNECTED
	}
	
	/**
	 * Called if a new location is found.
	 *
     * @param geoPositioning the found positioning
     */
	@MainThread
	void onLocationFound(GeoPositioning geoPositioning);
	
	/**
	 * Called if the requested location has not been found after some time.
	 *
	 */
	@MainThread
	void onTimeout();
	
	/**
	 * Described error on searching a location.
	 *
     * @param error the error code
     */
	@MainThread
	void onError(LocationError error);
}
