/*
 * Adapts a (T) -> Unit lambda to a LiveData Observer, passes each onChanged to that lambda, and
 * bases equality on the lambda itself.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that equals any other adapter observer wrapping the same function.
 */
internal class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashing only the function keeps equal adapters at equal hash codes.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
