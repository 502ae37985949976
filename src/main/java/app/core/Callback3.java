package app.core;

/**
 * Receives the outcome of an ApiCall: a response (any HTTP status) or a failure (I/O, parsing).
 */
public interface Callback3<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
