/*
 * Combinators that build derived LiveData with MediatorLiveData: on a change of any source, map is
 * recomputed from that source's new value and the other sources' current values. The Boolean
 * and/or treat null as false, and observeNonNull filters out nulls.
 */
package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Example: this true and other null gives false, because null is not == true.
 */
infix fun LiveData<out Boolean?>.and(other: LiveData<out Boolean?>): LiveData<Boolean> {
    return multiMapLiveData(this, other) { a, b -> a == true && b == true }
}

infix fun LiveData<out Boolean?>.or(other: LiveData<out Boolean?>): LiveData<Boolean> {
    return multiMapLiveData(this, other) { a, b -> a == true || b == true }
}

/**
 * The same object, only typed as LiveData, so a cast can still reach the setters.
 */
val <T> MutableLiveData<T>.asImmutable: LiveData<T>
    get() = this

/**
 * The result stays unset until a source emits; a source never set is read as null. Sources are
 * only observed while the result has active observers.
 */
fun <T1, T2, R> multiMapLiveData(source1: LiveData<out T1>, source2: LiveData<out T2>, map: (T1?, T2?) -> R): LiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(source1) { value = map(it, source2.value) }
        addSource(source2) { value = map(source1.value, it) }
    }
}

/** The same, with the first source as receiver. */
@JvmName("multiMapLiveDataOf")
fun <T1, T2, R> LiveData<out T1>.multiMapLiveData(source2: LiveData<out T2>, map: (T1?, T2?) -> R): LiveData<R> =
    multiMapLiveData(this, source2, map)

/**
 * Example: if only source3 changes to 5, map gets the current values of source1 and source2 plus
 * 5.
 */
fun <T1, T2, T3, R> multiMapLiveData(source1: LiveData<out T1>, source2: LiveData<out T2>, source3: LiveData<out T3>, map: (T1?, T2?, T3?) -> R): LiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(source1) { value = map(it, source2.value, source3.value) }
        addSource(source2) { value = map(source1.value, it, source3.value) }
        addSource(source3) { value = map(source1.value, source2.value, it) }
    }
}

/**
 * Dropping nulls means observer never sees a change from a value back to null.
 */
fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, observer: Observer<T & Any>) {
    observe(lifecycleOwner) { value ->
        value?.let { observer.onChanged(it) }
    }
}
