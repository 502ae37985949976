/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text without line breaks. Both methods build the same 16-byte key from the
 * CryptoKey, so text from encrypt decrypts only with the same CryptoKey. On null input they return
 * null. When one of the caught crypto exceptions occurs, they print the stack trace and return the
 * input unchanged. A key shorter than 16 bytes makes slice throw, and that exception is not
 * caught.
 */
package de.rendavia.mticket.crypto

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESCrypto {
    private val ALGORITHM = "AES"
    private val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5PADDING"
    private val ENCODING = "UTF-8"

    fun decrypt(value: String?, cryptoKey: CryptoKey): String? {
        if (value == null) {
            return null
        }
        try {
            // the first 16 key bytes serve as both the key and the IV
            val keyBytes = cryptoKey.getKey().slice(0..15).toByteArray()
            val secretKey = SecretKeySpec(keyBytes, ALGORITHM)
            val ivParameterSpec = IvParameterSpec(keyBytes)

            //initialize the cipher
            val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            // The input must be the Base64 text produced by encrypt. A wrong key or damaged
            // ciphertext shows up in doFinal as one of the exceptions caught below.
            val decryptedValue64 = Base64.decode(value, Base64.NO_WRAP)
            val decryptedByteValue = cipher.doFinal(decryptedValue64)
            return String(decryptedByteValue, Charsets.UTF_8)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
        // This is reached only after a caught exception, so the caller gets the still-encrypted
        // Base64 text back unchanged.
        return value
    }

    fun encrypt(value: String?, cryptoKey: CryptoKey): String? {
        if (value == null) {
            return null
        }
        try {
            // the first 16 key bytes serve as both the key and the IV
            val keyBytes = cryptoKey.getKey().slice(0..15).toByteArray()
            val secretKey = SecretKeySpec(keyBytes, ALGORITHM)
            val ivParameterSpec = IvParameterSpec(keyBytes)

            //initialize the cipher
            val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
            // PKCS5 pads the UTF-8 bytes up to whole 16-byte blocks. A 5-byte input gives 16 bytes
            // of ciphertext, which is 24 Base64 characters. A 16-byte input gains a full padding
            // block, giving 32 bytes and 44 characters.
            val originalBytes = value.toByteArray(Charset.forName(ENCODING))
            return Base64.encodeToString(cipher.doFinal(originalBytes), Base64.NO_WRAP)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
        // This is reached only after a caught exception, so the plaintext comes back as it was
        // given.
        return value
    }
}
