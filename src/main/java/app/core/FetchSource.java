/*
 * Declares a fetch that takes a continuation for a drawable result, and a factory that creates
 * handlers from a key and options.
 */
package app.core;

public interface FetchSource {
    Object fetch(Continuation<? super DrawableResult> continuation);

    interface Factory {
        FetchHandler create(LookupKey key, ConverterContext options);
    }
}
