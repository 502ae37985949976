package de.talnolor.map.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/** Sets a changed value on the main thread, posts it from any other; an equal value is not set again. */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (value == this.value) return
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

fun <T> MutableLiveData<Event<T>>.sendEvent(value: T) = updateValue(Event(value))

fun MutableLiveData<Event<Unit>>.sendEvent() = updateValue(Event(Unit))

/** Posts the value to a live data of the view model, which holds it as a MutableLiveData. */
fun <T> postValue(liveData: LiveData<T>, value: T) {
    (liveData as MutableLiveData<T>).postValue(value)
}
