/*
 * Coroutine wrapper around one continuation. onCompletion resumes the continuation through its
 * interceptor with cancellable dispatch. onResumed calls resumeWith on it directly, without
 * interception.
 */
package app.core;

public class ContinuationResumer<T> extends CoroutineBase<T> implements CallerFrame {
    public final Continuation2<T> continuation;

    public ContinuationResumer(Continuation2 continuation, CoroutineContextKey coroutineContextKey) {
        super(coroutineContextKey, true, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation2<T> continuation = this.continuation;
        // Returns the wrapped continuation as the caller frame only when it implements
        // CallerFrame; otherwise returns null.
        return continuation instanceof CallerFrame ? (CallerFrame) continuation : null;
    }

    @Override
    public void onCompletion(Object obj) {
        DispatchUtils.resumeCancellable(ContinuationUtils.intercepted(this.continuation), CompletionStates.toResult(obj), null);
    }

    @Override
    public void onResumed(Object obj) {
        this.continuation.resumeWith(CompletionStates.toResult(obj));
    }


}
