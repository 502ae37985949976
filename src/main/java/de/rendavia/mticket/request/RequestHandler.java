package de.rendavia.mticket.request;

import android.os.AsyncTask;

import androidx.annotation.MainThread;

import de.rendavia.mticket.Cancelable;

import app.core.HttpRequestTask;
import app.core.HttpResult;

/**
 * RequestHandler describes an Object that is responsible for handling a HTTP-Request to the
 * server and process the response by means of a callback and handling user authentication.
 * The request itself is represented by the encapsulated {@link HttpRequestTask}.
 *
 * @param <T> The object which is expected as http response
 */
public abstract class RequestHandler<T> implements HttpRequestTask.Listener<T>, Cancelable {

    private static final String TAG = "RequestHandler";

    private HttpRequestTask<T> mTask;
    private boolean mCancelled = false;
    private RequestResultCallback<T> mRequestResultCallback;

    public RequestHandler(RequestResultCallback<T> requestResultCallback) {
        mRequestResultCallback = requestResultCallback;
    }

    /**
     * Executes the given request and monitors the returned response.
     * <br><br>
     * No other request of this handler must be running yet.
     *
     * @param request
     * @return self-reference for chained calls
     */
    public RequestHandler<T> executeWithName(BaseHttpRequest<T> request, String requestName) {
        // A handler runs one task at a time and can never be reused after cancel. mTask is cleared
        // on completion, so later sequential requests are allowed.
        if (mTask != null) {
            throw new IllegalStateException("A request is already running");
        }
        if (mCancelled) {
            throw new IllegalStateException("Task is cancelled");
        }

        HttpRequestTask<T> task = new HttpRequestTask<T>(this);
        task.executeRequest(request, requestName);
        mTask = task;
        return this;
    }

    public HttpRequestTask<T> getTask() {
        return mTask;
    }

    @Override
    public void cancel() {
        // The flag is set first so late callbacks are ignored, and doCleanup runs only if a task
        // existed.
        mCancelled = true;

        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
            doCleanup();
        }
    }

    /**
     * Called when the request requires authentication.
     */
    @MainThread
    public void doAuth() {
    }

    /**
     * Used to reset variables and data bound to this specific task.
     * Will be called after this handler is no more used.
     */
    @MainThread
    public void doCleanup() {
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isRunning() {
        // After completion the callbacks have already cleared mTask, so this returns false.
        if (mTask == null) {
            //Task is either completed or not started yet
            return false;
        }
        //Task is running until it reaches state FINISHED
        return mTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    /**
     * Attempts to handle given {@link BaseHttpResponse#mStatus} by overwriting
     * various status methods in specific requests.
     *
     * @param response
     * @return true if request result shall be delivered to the calling request
     */
    @MainThread
    private boolean handleResponseStatus(final BaseHttpResponse response) {
        // Only 200 carries data for delivery. 204 is reported as success with null by
        // handleResult, and any other code goes to onError.
        switch (response.getHttpResponseStatus().getStatusCode()) {
            case HttpResponseStatus.OK:
                return true;

            case HttpResponseStatus.OK_NO_CONTENT:
                // non erroneous, but also no result for delivery.
                break;

            default:
                handleHttpError(response);
                break;
        }

        return false;
    }

    @MainThread
    public void handleHttpError(final BaseHttpResponse resultHttpResponse) {
        if (mRequestResultCallback != null) {
            mRequestResultCallback.onError(resultHttpResponse.getHttpResponseStatus());
        }
    }

    @MainThread
    public void handleResult(final HttpResult<T> result) {
        if (handleResponseStatus(result.response)) {
            // A 200 whose parsed data is null is treated as a failure, not as onSuccess.
            if (result.data != null) {
                if (mRequestResultCallback != null) {
                    mRequestResultCallback.onSuccess(result.data);
                }
            } else {
                onRequestFailed(result);
            }
        } else if (result.response.getHttpResponseStatus().getStatusCode() == HttpResponseStatus.OK_NO_CONTENT) {
            // a "action" request, because the response is handled well but also no delivery of data.
            if (mRequestResultCallback != null) {
                mRequestResultCallback.onSuccess(null);
            }
        }
        // any other status was told to onError by handleResponseStatus
    }

    @MainThread
    public void onRequestFailed(HttpResult<T> result) {
        //Do nothing, but not abstract to not force all requests to implement it...
    }

    /**
     * Using this delegate, the current {@link #mTask} will be cleared no matter what response
     * was given for the request.
     *
     * @see #onRequestResult(HttpResult)
     */
    @Override
    @MainThread
    final public void onAuthRequired() {
        // A cancelled handler gets neither cleanup nor doAuth here, because cancel already ran
        // doCleanup.
        if (mCancelled) {
            return;
        }
        mTask = null;
        doCleanup();
        doAuth();
    }

    /**
     * Using this delegate, the current {@link #mTask} will be cleared no matter what response
     * was given for the request.
     *
     * @see #onAuthRequired()
     */
    @Override
    @MainThread
    final public void onRequestResult(HttpResult<T> result) {
        if (mCancelled) {
            return;
        }
        // mTask is cleared before the result is handled, so a callback may start a new request on
        // this same handler.
        mTask = null;
        doCleanup();
        handleResult(result);
    }
}
