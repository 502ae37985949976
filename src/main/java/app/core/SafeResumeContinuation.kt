/*
 * Wraps a continuation so a result is delivered at most once, and so the caller learns whether the
 * result arrived before suspending. The result field moves by compare-and-set from UNDECIDED to
 * the stored result when resumeWith runs first. It moves to COROUTINE_SUSPENDED when awaitResult
 * runs first. In that case a later resumeWith marks it RESUMED and forwards the result to the
 * delegate.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class SafeResumeContinuation<T>(
    result: CoroutineSingletons?,
    @JvmField
    val delegate: Continuation<T>,
) : Continuation<T>, CallerFrame {

    /**
     * Must stay volatile and keep the name result, since RESULT_UPDATER addresses it by that name
     * through reflection.
     */
    @Volatile
    private var result: Any? = result

    public override val callerFrame: CallerFrame?
        get () = this.delegate as? CallerFrame

    public override val context: CoroutineContext
        get () = this.delegate.context

    constructor(delegate: Continuation<T>) : this (CoroutineSingletons.UNDECIDED, delegate)

    /**
     * Returns COROUTINE_SUSPENDED if no result has arrived yet. Otherwise it unwraps the stored
     * value, throwing on failure.
     */
    fun awaitResult(): Any? {
        var result2 = this.result
        if (result2 === CoroutineSingletons.UNDECIDED) {
            while (true) {
                if (RESULT_UPDATER.compareAndSet(
                        this, CoroutineSingletons.UNDECIDED,

                        CoroutineSingletons.COROUTINE_SUSPENDED)) {

                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                // The compare-and-set failed because resumeWith stored a result in the meantime,
                // so that result is read below.
                if (RESULT_UPDATER.get(this) !== CoroutineSingletons.UNDECIDED) {
                    break
                }
            }
            result2 = this.result
        }
        // RESUMED means the result already went straight to the delegate.
        return if (result2 === CoroutineSingletons.RESUMED) {
            CoroutineSingletons.COROUTINE_SUSPENDED
        } else if (result2 is kotlin.Result<*>) {
            result2.getOrThrow()
        } else if (result2 is Result.Failure) {
            throw result2.exception
        } else {
            result2
        }
    }

    public override fun resumeWith(result: kotlin.Result<T>) {
        while (true) {
            val cur = this.result
            if (cur === CoroutineSingletons.UNDECIDED) {
                if (RESULT_UPDATER.compareAndSet(
                        this, CoroutineSingletons.UNDECIDED,

                        result)) {
                    return
                }
            } else if (cur === CoroutineSingletons.COROUTINE_SUSPENDED) {
                if (RESULT_UPDATER.compareAndSet(
                        this,
                        CoroutineSingletons.COROUTINE_SUSPENDED,

                        CoroutineSingletons.RESUMED)) {
                    this.delegate.resumeWith(result)
                    return
                }
            } else {
                // A second resume, after a result was stored or forwarded, fails here.
                throw IllegalStateException("Already resumed")
            }
        }
    }

    public override fun toString(): String {
        return "SafeContinuation for ${this.delegate}"
    }

    companion object {
        @JvmField
        val RESULT_UPDATER: AtomicReferenceFieldUpdater<SafeResumeContinuation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                SafeResumeContinuation::class.java, Any::class.java, "result")
    }
}
