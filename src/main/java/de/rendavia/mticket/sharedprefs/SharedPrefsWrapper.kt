/*
 * Reads, writes and observes preferences in an injected SharedPreferences, addressing each entry
 * by the string a MobileShopPrefKey carries. Getters read at once and return the supplied default
 * when the entry is absent. Writes and removal use apply(), which updates memory immediately and
 * writes to disk in the background. Every flow method goes through one private helper, so each
 * collector gets its own change listener, which lasts only while it collects.
 */
package de.rendavia.mticket.sharedprefs

import android.content.SharedPreferences

import de.rendavia.mticket.utils.CoDispatchers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class SharedPrefsWrapper(
    private val sharedPreferences: SharedPreferences,
    private val coDispatchers: CoDispatchers,
) {
    fun getBooleanPreference(
        key: MobileShopPrefKey,
        defaultValue: Boolean,
    ): Boolean {
        return sharedPreferences.getBoolean(key.key, defaultValue)
    }

    fun getFloatPreference(
        key: MobileShopPrefKey,
        defaultValue: Float,
    ): Float {
        return sharedPreferences.getFloat(key.key, defaultValue)
    }

    fun getIntPreference(
        key: MobileShopPrefKey,
        defaultValue: Int,
    ): Int {
        return sharedPreferences.getInt(key.key, defaultValue)
    }

    fun getLongPreference(
        key: MobileShopPrefKey,
        defaultValue: Long,
    ): Long {
        return sharedPreferences.getLong(key.key, defaultValue)
    }

    fun getStringPreference(
        key: MobileShopPrefKey,
        defaultValue: String?,
    ): String? {
        return sharedPreferences.getString(key.key, defaultValue)
    }

    fun putBooleanPreference(
        key: MobileShopPrefKey,
        value: Boolean,
    ) {
        sharedPreferences.edit().putBoolean(key.key, value)
            .apply()
    }

    fun putLongPreference(
        key: MobileShopPrefKey,
        value: Long,
    ) {
        sharedPreferences.edit().putLong(key.key, value).apply()
    }

    fun putStringPreference(
        key: MobileShopPrefKey,
        value: String,
    ) {
        sharedPreferences.edit().putString(key.key, value)
            .apply()
    }

    fun removePreference(key: MobileShopPrefKey) {
        // After removal the getters fall back to their defaults and containsPreference returns
        // false.
        sharedPreferences.edit().remove(key.key)
            .apply()
    }

    fun booleanPreferenceAsFlow(
        key: MobileShopPrefKey,
        defaultValue: Boolean,
    ): Flow<Boolean> {
        return asFlow(key.key) {
            it.getBoolean(key.key, defaultValue)
        }
    }

    fun floatPreferenceAsFlow(
        key: MobileShopPrefKey,
        defaultValue: Float,
    ): Flow<Float> {
        return asFlow(key.key) {
            it.getFloat(key.key, defaultValue)
        }
    }

    fun intPreferenceAsFlow(
        key: MobileShopPrefKey,
        defaultValue: Int,
    ): Flow<Int> {
        return asFlow(key.key) {
            it.getInt(key.key, defaultValue)
        }
    }

    fun longPreferenceAsFlow(
        key: MobileShopPrefKey,
        defaultValue: Long,
    ): Flow<Long> {
        return asFlow(key.key) {
            it.getLong(key.key, defaultValue)
        }
    }

    // Emits the current value, then every change of the given key until the collector stops.
    private inline fun <T> asFlow(
        key: String,
        crossinline accessor: (SharedPreferences) -> T,
    ): Flow<T> = callbackFlow {
        // The listener is called for changes to any key in the file, so it filters for the one
        // key; the callback's shared argument is a platform type and is forced non-null here.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { shared, keyChanged ->
            if (keyChanged == key) trySendBlocking(accessor(shared!!))
        }
        // The listener is registered before the first read, so a change that lands between the two
        // steps is still emitted rather than lost.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // With the conflated buffer a slow collector sees only the newest value: writes of 1, 2
        // and 3 before it resumes deliver just 3, so trySendBlocking does not wait. flowOn runs
        // this registration and first read on the io dispatcher.
        trySendBlocking(accessor(sharedPreferences))
        // SharedPreferences holds listeners only weakly, so this lambda's reference keeps the
        // listener alive until collection stops and it is unregistered.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.buffer(Channel.CONFLATED).flowOn(coDispatchers.io)

    fun stringPreferenceAsFlow(
        key: MobileShopPrefKey,
        defaultValue: String?,
    ): Flow<String?> {
        return asFlow(key.key) {
            it.getString(key.key, defaultValue)
        }
    }

    /**
     * Unlike the getters, this separates a stored value that equals the default from no entry at
     * all.
     */
    fun containsPreference(key: MobileShopPrefKey): Boolean {
        return sharedPreferences.contains(key.key)
    }
}
