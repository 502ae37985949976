/*
 * Registers a change listener, emits a first read, then emits again on each matching change until
 * collection ends.
 */
package de.talnolor.utils.flow

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The value [read] gives from these preferences, at once and again whenever [key] changes.
 */
fun <T> SharedPreferences.sharedPreferencesFlow(key: String, read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
    // A null key, as given when the preferences are cleared, also triggers a new read.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        if (changedKey == key || changedKey == null) {
            trySend(read(preferences))
        }
    }
    // Registered before the first read, so a change between the two is not missed.
    registerOnSharedPreferenceChangeListener(listener)
    send(read(this@sharedPreferencesFlow))
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
