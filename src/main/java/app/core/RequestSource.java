/*
 * Handles a RequestChain through a continuation; the nested RequestHolder exposes the ImageRequest
 * that is being processed.
 */
package app.core;

public interface RequestSource {

    interface RequestHolder {
        ImageRequest getRequest();
    }

    Object handle(RequestChain request, Continuation2 continuation);
}
