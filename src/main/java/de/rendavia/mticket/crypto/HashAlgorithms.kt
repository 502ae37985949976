/*
 * Computes message digests and HMACs through the JCA and returns them as hex strings via
 * ConvertUtils. It also guesses a SHA variant from the length of a hex string. The string helpers
 * encode their input as UTF-8 and pass it to getHash or getHmacHash. Those two log failures
 * through LogCat and return an empty string instead of throwing.
 */
package de.rendavia.mticket.crypto

import de.rendavia.mticket.common.ConvertUtils
import de.rendavia.mticket.common.LogCat
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashAlgorithms {
    private const val TAG = "HashAlgorithms"
    const val ALGO_SHA1 = "SHA-1"
    const val ALGO_SHA256 = "SHA-256"
    const val ALGO_SHA384 = "SHA-384"
    const val ALGO_SHA512 = "SHA-512"
    const val ALGO_HMACSHA512 = "HmacSHA512"

    @JvmStatic
    fun detectShaHashAlgo(hash:String?): String? {
        when {
            hash == null -> return null
            Pattern.compile("^[a-f0-9]{40}$", Pattern.CASE_INSENSITIVE).matcher(hash).find() -> return ALGO_SHA1
            Pattern.compile("^[a-f0-9]{64}$", Pattern.CASE_INSENSITIVE).matcher(hash).find() -> return ALGO_SHA256
            Pattern.compile("^[a-f0-9]{96}$", Pattern.CASE_INSENSITIVE).matcher(hash).find() -> return ALGO_SHA384
            Pattern.compile("^[a-f0-9]{128}$", Pattern.CASE_INSENSITIVE).matcher(hash).find() -> return ALGO_SHA512
            else -> return null
        }
    }

    @JvmStatic
    fun getHash(algo:String?, value:ByteArray): String {
        var hash = ""
        try {
            // A null algo becomes the name "unknown", which ends in NoSuchAlgorithmException and
            // an empty result.
            val digest = MessageDigest.getInstance(algo ?: "unknown")
            digest.update(value)
            hash = ConvertUtils.convertByteArrayToHexString(digest.digest())
        } catch (ex:NoSuchAlgorithmException) {
          LogCat.e(TAG, "NoSuchAlgorithmException in getSha512(): ${ex.message}")
        }
        return hash
    }

    @JvmStatic
    fun getHmacHash(algo:String?, value:ByteArray?, key:ByteArray?): String {
        try {
                // SecretKeySpec throws IllegalArgumentException for a null or empty key or a null
                // algo, and the catch below turns that into an empty string. So getHmacSha512 with
                // a null or empty key returns "".
                val signingKey = SecretKeySpec(key, algo)
                val mac = Mac.getInstance((algo))
                mac.init(signingKey)
                val rawHmac = mac.doFinal(value)
                return ConvertUtils.convertByteArrayToHexString(rawHmac)
        } catch (e:IllegalArgumentException) {
            LogCat.e(TAG, "IllegalArgumentException in getHmacHash(): ${e.message}")
        } catch (e:NoSuchAlgorithmException) {
            LogCat.e(TAG, "NoSuchAlgorithmException in getHmacHash(): ${e.message}")
        } catch (e:InvalidKeyException) {
            LogCat.e(TAG, "InvalidKeyException in getHmacHash(): ${e.message}")
        } catch (e:IllegalStateException) {
            LogCat.e(TAG, "IllegalStateException in getHmacHash(): ${e.message}")
        }
        return ""
    }

    @JvmStatic
    fun getHmacSha512(value: String?, key: String?): String {
        // Null value or key is replaced by an empty string before UTF-8 encoding.
        val input = (value ?: "").toByteArray(Charsets.UTF_8)
        val keyBytes = (key ?: "").toByteArray(Charsets.UTF_8)
        return getHmacHash(ALGO_HMACSHA512, input, keyBytes)
    }

    @JvmStatic
    fun getSha1(value: String): String {
        val byteArray = value.toByteArray(Charsets.UTF_8)
        return getHash(ALGO_SHA1, byteArray)
    }

    @JvmStatic
    fun getSha512(value: String): String {
        val byteArray = value.toByteArray(Charsets.UTF_8)
        return this.getSha512(byteArray)
    }

    @JvmStatic
    fun getSha512(value: ByteArray): String {
        return getHash(ALGO_SHA512, value)
    }
}
