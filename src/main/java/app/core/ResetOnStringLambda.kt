package app.core

/**
 * Resets [owner] when invoked with a string.
 */
class ResetOnStringLambda(private val owner: ResettableComponent) : (Any?) -> Unit {

    /**
     * Non-string input throws ClassCastException; null still resets.
     */
    override fun invoke(o: Any?): Unit {
        //cast to string:
        o as String?

        owner.reset()

        return Unit
    }

}
