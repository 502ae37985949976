package de.talnolor.utils.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The value of [operation] over the current values of [sources], new on each change of one of them. */
class BitOperationLiveData<T>(private val operation: Operation<T>, vararg sources: LiveData<T>) : MediatorLiveData<T>() {
    private val inputs = sources.toList()

    init {
        for (source in inputs) {
            addSource(source) { value = operation.combine(inputs.map { it.value }) }
        }
    }

    fun interface Operation<T> {
        fun combine(values: List<T?>): T
    }

    /** True as soon as one value is true (unset values count as false). */
    class OrOperation : Operation<Boolean> {
        override fun combine(values: List<Boolean?>): Boolean = values.any { it == true }
    }
}

/** Boolean flags combined by [BitOperationLiveData.OrOperation] when no operation is given. */
fun BitOperationLiveData(vararg sources: LiveData<Boolean>): BitOperationLiveData<Boolean> =
    BitOperationLiveData(BitOperationLiveData.OrOperation(), *sources)
