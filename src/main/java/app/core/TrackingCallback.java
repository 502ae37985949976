package app.core;

import java.util.Hashtable;

public interface TrackingCallback {
    void start();

    void stop();

    /**
     * sends an event
     *
     * @param category event category
     * @param extras   additional parameters
     * @param action   event action
     */
    void sendEvent(String category, Hashtable extras, String action);
}
