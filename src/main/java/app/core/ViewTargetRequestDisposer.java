/*
 * Coroutine body for coil's ViewTargetRequestManager dispose step. It cancels the pending
 * request's job, unregisters the target (when it is a LifecycleObserver) and the delegate from
 * their Lifecycle, and clears the listener's delegate reference. It never suspends, so it finishes
 * in a single invokeSuspend pass.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import coil.request.ViewTargetRequestDelegate;

@CoroutineMetadata(c = "coil.request.ViewTargetRequestManager$dispose$1", f = "ViewTargetRequestManager.kt", l = {}, m = "invokeSuspend")
public final class ViewTargetRequestDisposer extends SuspendLambda implements Function2 {
    public final ViewTargetAttachListener attachListener;

    public ViewTargetRequestDisposer(ViewTargetAttachListener viewTargetAttachListener, Continuation2<? super ViewTargetRequestDisposer> continuation2) {
        super(2, (Continuation2) continuation2);
        this.attachListener = viewTargetAttachListener;
    }

    // Each create call yields a new instance bound to the same listener, so every launch gets its
    // own continuation state.
    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new ViewTargetRequestDisposer(this.attachListener, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewTargetRequestDisposer) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        ViewTargetAttachListener viewTargetAttachListener = this.attachListener;
        ViewTargetRequestDelegate viewTargetRequestDelegate = viewTargetAttachListener.viewTargetDelegate;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.job.cancel(null);
            ViewProvider viewProvider = viewTargetRequestDelegate.target;
            boolean z = viewProvider instanceof LifecycleObserver;
            Lifecycle lifecycle = viewTargetRequestDelegate.lifecycle;
            if (z) {
                lifecycle.removeObserver((LifecycleObserver) viewProvider);
            }
            lifecycle.removeObserver(viewTargetRequestDelegate);
        }
        // Cleared whether or not a delegate was present, so running this again finds null and only
        // clears it once more.
        viewTargetAttachListener.viewTargetDelegate = null;
        return Unit.INSTANCE;
    }
}
