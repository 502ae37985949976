package app.core

import android.content.SharedPreferences
import android.util.Base64

/**
 * A named key/value store over one SharedPreferences file (see PrefsStorage.getStoragePrefs).
 * Byte values are kept as Base64 text.
 */
open class PreferenceStore(@JvmField val preferences: SharedPreferences) {

    open operator fun get(key: String): String? = preferences.getString(key, null)

    open fun getBytes(key: String): ByteArray? = get(key)?.let { Base64.decode(it, Base64.NO_WRAP) }

    operator fun set(key: String, value: String?) = put(key, value)

    fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun putBytes(key: String, value: ByteArray?) {
        put(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    /** Keeps the key as a member of this store's set (see [contains]). */
    fun add(key: String) = put(key, "1")

    /** A flag kept as "1" (see [put]); any other value or none is false. */
    fun getBoolean(key: String): Boolean = get(key) == "1"

    fun has(key: String): Boolean = contains(key)

    fun keys(): Set<String> = HashSet(preferences.all.keys)

    fun getKeys(): Set<String> = keys()

    fun clear() {
        preferences.edit().clear().apply()
    }
}
