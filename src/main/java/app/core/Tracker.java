package app.core;

/**
 * A tracking handler that maps the calls through tracking definitions (AbstractTracker).
 */
public interface Tracker extends TrackingHandler {
}
