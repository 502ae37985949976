/*
 * Removes the stored resume callback from the dispatcher's handler whenever invoked, whatever
 * throwable is passed.
 */
package app.core

class RemoveCallbackOnError(private val host: MainHandlerDispatcher, cb: ResumeRunnable) : (Any?) -> Unit {
    private val cb: Runnable = cb

    override fun invoke(o: Any?): Unit {
        //cast to throwable:
        o as Throwable?

        host.handler.removeCallbacks(cb)

        return Unit
    }

}
