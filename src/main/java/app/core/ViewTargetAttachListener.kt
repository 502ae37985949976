package app.core

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate

/**
 * A [View.OnAttachStateChangeListener] that keeps track of the current request of a [View]
 * and of its [ViewTargetRequestDelegate].
 *
 * The delegate's request is enqueued again when the [View] is re-attached to the window,
 * and its job is cancelled and its lifecycle observers removed when the [View] is detached.
 */
class ViewTargetAttachListener(view: View) : View.OnAttachStateChangeListener {

    /** Set when the target [View] is re-attached; the next request on the main thread then reuses [request]. */
    var attached = false
    /** The current request. */
    var request: FlowHolder? = null
    /** The job of the current request, cancelled when a new request replaces it. */
    var job: JobHandle? = null
    /** The registered [ViewTargetRequestDelegate]. */
    var viewTargetDelegate: ViewTargetRequestDelegate? = null

    /**
     * Synchronized so request and job are read and replaced as one step.
     */
    @Synchronized
    fun requestFor(deferred: DeferredResult): FlowHolder {
        val oldListener = request
        // Reuse happens once per re-attach, only on the main thread: the old holder takes the new
        // deferred and attached resets.
        if (oldListener != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
            attached = false
            oldListener.upstream = deferred
            return oldListener
        }
        // Otherwise the old job is cancelled and a fresh holder becomes the current request.
        job?.cancel(null)
        this.job = null
        return FlowHolder(deferred).also { request = it }
    }

    @MainThread
    override fun onViewAttachedToWindow(view: View) {
        // Without a registered delegate nothing restarts and attached stays false.
        val delegate = viewTargetDelegate ?: return
        attached = true
        delegate.a.a(delegate.b)
    }

    @MainThread
    override fun onViewDetachedFromWindow(view: View) {
        // Nothing happens on detach unless a delegate is registered.
        viewTargetDelegate?.run {
            e.cancel(null)
            val target = c
            if (target is LifecycleObserver) d.removeObserver(target)
            d.removeObserver(this)
        }
    }
}
