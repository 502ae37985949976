/*
 * A function object that returns the same supplied value on every call.
 */
package app.core

class ConstantSupplier2(private val value: SuppliedValue) : () -> SuppliedValue {
    override fun invoke(): SuppliedValue {
        return value
    }
}
