/*
 * Schedules LiveData writes on the UI thread through AppUtils.runOnUiThread, both for plain values
 * and for LiveData holding Event objects.
 */
@file:JvmName("EventLiveDataKt")

package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.Event
import app.core.PostValueRunnable
import app.core.TaskRunnable3

fun <T> MutableLiveData<T>.postValueOnUiThread(newValue: T) {
    AppUtils.runOnUiThread(PostValueRunnable(this, newValue))
}

/**
 * Unit payload, for events where only the occurrence matters.
 */
fun MutableLiveData<Event<Unit>>.postUnit() = postEvent(Unit)
fun <T> MutableLiveData<Event<T>>.postEvent(newValue: T) {
    AppUtils.runOnUiThread(TaskRunnable3(1, this, newValue))
}
