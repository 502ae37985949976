/*
 * Runs one HTTP request on an AsyncTask background thread and reports the outcome to a listener on
 * the main thread. executeRequest names the task and starts it. doInBackground runs the request
 * under that name and wraps either its result or any thrown Exception or OutOfMemoryError into an
 * HttpResult. onPostExecute drops cancelled or empty runs, sends authentication failures to
 * onAuthRequired and everything else to onRequestResult.
 */
package app.core;

import android.os.AsyncTask;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import de.rendavia.mticket.Cancelable;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.request.BaseHttpRequest;
import de.rendavia.mticket.request.BaseHttpResponse;

public final class HttpRequestTask<T> extends AsyncTask implements Cancelable {

    /**
     * Each task keeps its own name, which executeRequest sets.
     */
    public String taskName = "HttpRequestTask";

    public final Listener<T> listener;

    public interface Listener<T> {
        @MainThread
        void onAuthRequired();

        @MainThread
        void onRequestResult(HttpResult<T> result);
    }

    public HttpRequestTask(Listener<T> listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        this.listener = listener;
    }

    /**
     * An AsyncTask can be executed only once, so each instance runs a single request; the name set
     * here is read later by doInBackground on the worker thread.
     */
    public final void executeRequest(BaseHttpRequest<T> baseHttpRequest, String name) {
        taskName = unnamed.MessageFormatter.join("HttpRequestTask-", name);
        execute(new BaseHttpRequest[]{baseHttpRequest});
    }

    @Override
    public final void cancel() {
        // Passing true lets the worker thread be interrupted as well as marking the task
        // cancelled.
        cancel(true);
    }

    @Override
    @Nullable
    public final Object doInBackground(Object[] baseHttpRequestArr) {
        // Only the first element is used; executeRequest passes a one-element array.
        BaseHttpRequest baseHttpRequest = ((BaseHttpRequest[]) baseHttpRequestArr)[0];
        HttpResult httpResult = null;
        try {
            Object result = baseHttpRequest.executeWithName(taskName);
            // If the task was cancelled while the request ran, the request is cancelled too and
            // null is returned, so no result is delivered.
            if (!isCancelled()) {
                httpResult = new HttpResult<>(result, baseHttpRequest.getResponse());
            } else {
                baseHttpRequest.cancel();
            }
        } catch (Exception e) {
            // Failures become a result with null data and a response built from the exception, so
            // errors reach the listener by the same path as successes.
            httpResult = new HttpResult<>(null, new BaseHttpResponse(e));
            String simpleName = e.getClass().getSimpleName();
            StringBuilder sb = new StringBuilder();
            sb.append(simpleName);
            sb.append(": ");
            sb.append(e.getMessage());
            LogCat.stackTrace("HttpRequestTask", sb.toString(), e);
        } catch (OutOfMemoryError error) {
            httpResult = new HttpResult<>(null, new BaseHttpResponse(error));
            LogCat.stackTrace("HttpRequestTask", error);
        }
        return httpResult;
    }

    @Override
    public final void onPostExecute(Object result) {
        HttpResult httpResult2 = (HttpResult) result;
        if (isCancelled() || httpResult2 == null) {
            return;
        }
        // An AuthRequiredException in the response status goes only to onAuthRequired; the
        // listener then gets no onRequestResult for this run.
        if (httpResult2.response.getHttpResponseStatus().getException() instanceof AuthRequiredException) {
            this.listener.onAuthRequired();
        } else {
            this.listener.onRequestResult(httpResult2);
        }
    }
}
