/*
 * Wraps a no-argument lambda so that invoking this runs it.
 */
package app.core

class ActionLambda(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
