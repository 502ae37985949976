/*
 * Zero-argument function that reads ConstantHolder's value anew on each call.
 */
package app.core

object ConstantSupplier : Function0<Any?> {
    override fun invoke(): Any? = ConstantHolder.value
}
