/*
 * Adapts a no-argument lambda into a function object that runs it when invoked.
 */
package app.core

class ActionWrapper(val action: () -> Unit) : () -> Unit {
    override operator fun invoke() = action()
}
