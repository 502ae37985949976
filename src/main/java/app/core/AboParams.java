package app.core;

/**
 * The request options of a subscription (push abo). Written with only what the compiled code
 * uses so far; the request model fills it in.
 */
public abstract class AboParams extends RequestOptions {
}
