/*
 * Registers a JCA Provider named "AndroidKeyStore" that maps the key-store type and an AES key
 * generator to the nested classes. Both classes share one ConcurrentHashMap from alias to key, so
 * a key made by AesKeyGenerator can be read at once through Store. Nothing persists: store and
 * load do nothing, so keys live only as long as this object stays loaded. The generator must be
 * initialised with a parameter spec before generateKey, or the key is filed under the alias left
 * from before.
 */
package testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's "AndroidKeyStore", which Robolectric lacks: AES keys generated for a
 * KeyGenParameterSpec are kept in memory under their alias. EncryptedSharedPreferences (the
 * app's secure preference stores) runs on it. Call [install] before the first secure store opens.
 */
object AndroidKeyStoreStandIn {
    /**
     * The key map shared by the generator and the store.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Repeated calls do nothing once the provider exists. addProvider appends it at the lowest
        // priority, so callers reach it by naming the provider or the key-store type.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store") {
        init {
            // Classes are registered by name and created by reflection, so each needs a public
            // no-argument constructor.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * Without a size, 256 bits gives a 32-byte key.
         */
        private var bits = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Reads the alias and size through reflection from the spec's getKeystoreAlias and
            // getKeySize; a spec without these methods throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            bits = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }

        /**
         * Fills bits/8 random bytes (for example, 128 bits gives 16 bytes) and replaces any
         * earlier key under the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias yields null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Reports the time of the call; no creation date is stored.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }

        /**
         * Enumerates a live, weakly consistent view of the map's aliases.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        /**
         * Every entry held is a secret key, never a certificate.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Left empty so KeyStore.load(null), which KeyStore needs before any other call, succeeds.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
