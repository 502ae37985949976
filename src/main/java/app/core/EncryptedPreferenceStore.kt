package app.core

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedPreferenceStore(
    context: Context,
    key: String
) : PreferenceStore(
    EncryptedSharedPreferences.create(
        "haf_enc_storage_$key",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
) {
    private val fallbackStore: FallbackPreferenceStore = FallbackPreferenceStore(key)

    override fun getBytes(key: String): ByteArray? {
        // a missing value is read from the fallback store
        return super.getBytes(key) ?: fallbackStore.getBytes(key)
    }

    override fun get(key: String): String? {
        // a missing value is read from the fallback store
        return super.get(key) ?: fallbackStore.get(key)
    }
}
