package app.core

import android.content.Context

/**
 * The plain store "haf_fallback_storage_<key>" kept beside an encrypted store.
 */
class FallbackPreferenceStore(key: String) : PreferenceStore(
    (PrefsStorage.instance as PrefsStorageImpl).context.getSharedPreferences("haf_fallback_storage_$key", Context.MODE_PRIVATE)
)
