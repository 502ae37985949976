/*
 * Result listener tied to a weakly referenced API client. Its handler runs on the client's looper,
 * or on the main looper if the client is already gone. A result whose status field b is above 0 is
 * recorded as the status and then released. Every state change happens while holding the single
 * lock object.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import javax.annotation.concurrent.GuardedBy;

public final class TransformedResultImpl<R extends ApiResult> extends TransformedResultBase<R> implements ResultListener<R> {

    @Nullable
    public TransformedResultImpl chainedResult = null;

    @Nullable
    public ResultTransform chainedCallback = null;

    /**
     * Weak, so this listener does not keep the client alive.
     */
    public final WeakReference apiClientRef;

    /**
     * Lock to synchronize state of the Transformed result across threads.
     */
    public final Object lock = new Object();

    @Nullable
    public Status status = null;

    public boolean released = false;
    public final TransformHandler handler;

    /**
     * Rejects a null reference at once. The referenced client may already be collected; that only
     * changes which looper the handler uses.
     */
    public TransformedResultImpl(WeakReference apiClientRef) {
        if (apiClientRef == null) {
            throw new NullPointerException("GoogleApiClient reference must not be null");
        }
        this.apiClientRef = apiClientRef;
        ApiClient apiClient = (ApiClient) apiClientRef.get();
        this.handler = new TransformHandler(this, apiClient != null ? apiClient.getLooper() : Looper.getMainLooper());
    }

    @Override
    public final void onResult(R result) {
        synchronized (lock) {
            // A b of 0 or below leaves the status unset and the result unreleased. For example, b
            // 8 stores the status and then releases the result.
            if (result.getStatus().b <= 0) {
                ApiClient apiClient = (ApiClient) apiClientRef.get();
            } else {
                setStatus(result.getStatus());
                releaseResult(result);
            }
        }
    }

    public final void notifyStatus(Status status) {
        synchronized (lock) {
            ApiClient apiClient = (ApiClient) apiClientRef.get();
        }
    }

    /**
     * Only ReleasableResult instances are released. A RuntimeException from release is logged as a
     * warning and swallowed, so the caller carries on.
     */
    public static final void releaseResult(ApiResult result) {
        if (result instanceof ReleasableResult) {
            try {
                ((ReleasableResult) result).release();
            } catch (RuntimeException ex) {
                Log.w("TransformedResultImpl", "Unable to release " + result, ex);
            }
        }
    }

    @GuardedBy("mSyncToken")
    public final void checkLock() {
    }

    public final void setStatus(Status status) {
        synchronized (lock) {
            // The nested synchronized in notifyStatus, and the outer lock taken in onResult, do
            // not deadlock because Java monitors are reentrant for the same thread.
            this.status = status;
            notifyStatus(status);
        }
    }
}
