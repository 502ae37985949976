package app.core;

import de.talnolor.tracking.Webbug;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Consumer that, given a TrackingHandler, converts the stored parameters into a map and reports
 * the stored event name with it.
 */
public final class WebbugConsumer implements Consumer {
    public final String eventName;
    public final Webbug.TrackingParam2[] params;

    public WebbugConsumer(String eventName, Webbug.TrackingParam2[] params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void accept(Object tracker) {
        // Any other argument type fails here with a ClassCastException.
        TrackingHandler handler = (TrackingHandler) tracker;
        HashMap map = Webbug.toParameterMap(params);
        handler.trackEvent(eventName, map);
    }
}
