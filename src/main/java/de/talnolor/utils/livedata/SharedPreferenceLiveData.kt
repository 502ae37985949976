package de.talnolor.utils.livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * A preference as live data: it holds the stored value (or the default) and follows changes of
 * the preference while it is observed; a value set on it is stored.
 */
class SharedPreferenceLiveData<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val read: (SharedPreferences) -> T,
    private val write: SharedPreferences.Editor.(T) -> Unit,
) : MutableLiveData<T>(read(preferences)) {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) show(read(preferences))
    }

    private fun show(value: T) {
        if (value != getValue()) super.setValue(value)
    }

    override fun setValue(value: T) {
        preferences.edit().apply { write(value) }.apply()
        show(value)
    }

    override fun onActive() {
        show(read(preferences))
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        @JvmStatic
        fun getBooleanLiveData(preferences: SharedPreferences, key: String, defaultValue: Boolean): SharedPreferenceLiveData<Boolean> =
            SharedPreferenceLiveData(preferences, key, { it.getBoolean(key, defaultValue) }, { putBoolean(key, it) })
    }
}
