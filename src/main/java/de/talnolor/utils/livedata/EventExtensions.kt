/*
 * Extension functions that connect LiveData holding Event wrappers to plain observers of the
 * payload, plus helpers that wrap a value in a new Event before setting or posting it. Observers
 * either read every payload through peekContent or go through consume with a scope string, and a
 * null result from consume delivers nothing. The until and next variants remove their own wrapper
 * from the LiveData, after a payload meets the condition or after the first payload.
 */
@file:JvmName("EventKt")

package de.talnolor.utils.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.EventScopeObserver

/**
 * Forwards each change through peekContent with no scope, and returns the wrapping observer so the
 * caller can later pass it to removeObserver.
 */
fun <T> LiveData<Event<T>>.observeContent(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Observer<Event<T>> {
    return Observer<Event<T>> { event ->
        observer.onChanged(event.peekContent())
    }.also { observe(lifecycleOwner, it) }
}

@JvmOverloads
@MainThread
fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, scope: String = "", observer: Observer<T>): Observer<Event<T>> {
    // The casts let EventScopeObserver, which takes an Observer of Any, serve here; the instance
    // returned is the one registered.
    @Suppress("UNCHECKED_CAST")
    return (EventScopeObserver(scope, observer as Observer<Any>) as Observer<Event<T>>).also { observe(lifecycleOwner, it) }
}

/** [observeEvent] in the default scope, for Kotlin callers that pass only the observer. */
@JvmName("observeEventInDefaultScope")
@MainThread
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, observer: Observer<in T>): Observer<Event<T>> =
    observeEvent(lifecycleOwner, "", observer as Observer<T>)

@JvmOverloads
@MainThread
fun <T> LiveData<Event<T>>.observeEventUntil(lifecycleOwner: LifecycleOwner, scope: String = "", condition: (T) -> Boolean, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<Event<T>> {

        override fun onChanged(event: Event<T>) {
            // A null event or a null consume result skips everything; otherwise the payload is
            // delivered before condition runs, so the payload that meets it is still seen.
            event?.consume(scope)?.let {
                observer.onChanged(it)
                if (condition(it)) {
                    // The this inside refers to the anonymous observer, so only this one
                    // registration is removed.
                    this@observeEventUntil.removeObserver(this)
                }
            }
        }
    })
}

@JvmOverloads
@MainThread
fun <T> LiveData<Event<T>>.observeNextEvent(lifecycleOwner: LifecycleOwner, scope: String = "", observer: Observer<T>) {

    // Mark current state to never be observed
    value?.consume(scope)

    observe(lifecycleOwner, object : Observer<Event<T>> {
        override fun onChanged(event: Event<T>) {
            event?.consume(scope)?.let {
                // Removal comes first, so the wrapper is already detached when observer runs and
                // fires at most once.
                removeObserver(this)
                observer.onChanged(it)
            }
        }
    })

}

/**
 * postValue may be called from any thread and reaches observers later on the main thread; if
 * several posts land before then, only the last is delivered.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    postValue(Event(value))
}

/**
 * setValue must run on the main thread and dispatches at once.
 */
fun <T> MutableLiveData<Event<T>>.setEvent(value: T) {
    setValue(Event(value))
}

/**
 * Unit payload for events that carry no data.
 */
fun MutableLiveData<Event<Unit>>.postEvent() {
    postValue(Event(Unit))
}

fun MutableLiveData<Event<Unit>>.setEvent() {
    setValue(Event(Unit))
}
