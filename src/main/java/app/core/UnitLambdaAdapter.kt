/*
 * Wraps a no-argument lambda as a Function0 that runs it on invoke.
 */
package app.core

class UnitLambdaAdapter(val block: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        block()
    }
}
