/*
 * Adapter that runs the callback for every value, ignoring the value itself, null included.
 */
package de.talnolor.map.viewmodel

class InvokeCallbackOnValue(private val callback: () -> Unit) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        callback()
    }
}
