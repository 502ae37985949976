package de.talnolor.map.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Sets a value on a view model's live data that is exposed read-only. */
object MapLiveDataHelper {
    fun <T> update(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).updateValue(value)
    }
}
