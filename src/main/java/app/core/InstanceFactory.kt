/*
 * A function object that calls Action() on the wrapped RequestActions on each invoke and returns
 * its result.
 */
package app.core

class InstanceFactory(
    private val factory: RequestActions
) : () -> Any? {
    override fun invoke(): Any? {
        return factory.Action()
    }
}
