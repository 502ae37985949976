package app.core;

/**
 * The request options of a departure board. Written with only what the compiled code uses so
 * far; the request model fills it in.
 */
public abstract class DepartureRequestParams extends RequestOptions {
}
