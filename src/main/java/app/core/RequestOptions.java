package app.core;

/**
 * The options of a request to the journey planner (connections, departures, subscriptions).
 * Written with only what the compiled code uses so far; the request model fills it in.
 */
public abstract class RequestOptions {
}
