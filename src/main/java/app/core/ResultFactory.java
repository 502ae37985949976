/*
 * Creates a result of type T from the given request parameters.
 */
package app.core;

public interface ResultFactory<T extends ResultBase> {
    T createResult(RequestParams2 requestParams);
}
