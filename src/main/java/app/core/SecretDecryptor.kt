package app.core

import android.util.Base64
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeysetHandle

/**
 * Use this to decrypt a secret given as a base64 encoded string.
 *
 * [keysSetHandle] needs to be set before the first decryption.
 */
object SecretDecryptor {
    lateinit var keysSetHandle: KeysetHandle

    @JvmField
    var initialized: Boolean = false

    /**
     * Built on the first decrypt, so keysSetHandle must be set by then.
     */
    private val cipherLazy = lazy { keysSetHandle.getPrimitive(DeterministicAead::class.java) }

    @JvmStatic
    fun decrypt(input: String): String {
        // Any failure, including bad base64 or an unset handle, returns the input unchanged.
        try {
            val cipher = cipherLazy.value
            val decoded = Base64.decode(input, Base64.DEFAULT)
            val ad = null
            return String(cipher.decryptDeterministically(decoded, ad), CharsetConstants.defaultCharset)
        } catch (e: Exception) {
            // on failure, we simply return the given string.
            return input
        }
    }

}
