package app.core

/**
 * An identity mapper that returns the input value unchanged.
 * This is a convenience implementation of the [Function1] interface that simply returns its argument.
 */
object IdentityMapper: (Any?) -> Any? {
    /**
     * This returns the same reference, so null maps to null.
     */
    override fun invoke(p1: Any?): Any? {
        return p1
    }
}
