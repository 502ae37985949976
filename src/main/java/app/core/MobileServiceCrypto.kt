package app.core

import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** HMAC-SHA256 of the text with the key, Base64 without line breaks: the request signature. */
fun sign(text: String, key: String): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(key.ifEmpty { " " }.toByteArray(), "HmacSHA256"))
    return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
}

/** Lower-case hex SHA-1 of the text. */
fun sha1(text: String): String =
    MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** AES/CBC with the key's first 16 bytes as key and IV (as AESCrypto); null when it fails. */
fun ByteArray.decryptAsByteArray(key: ByteArray): ByteArray? = CryptoUtils.decrypt(this, key)

fun ByteArray.uncompressGzip(): String = GZIPInputStream(ByteArrayInputStream(this)).use { String(it.readBytes()) }

/** Decryption of static mobileService content. */
object CryptoUtils {
    fun key(material: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(material.toByteArray())

    fun decrypt(bytes: ByteArray, key: ByteArray): ByteArray? = runCatching {
        val keyBytes = key.copyOf(16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
        cipher.doFinal(bytes)
    }.getOrNull()

    fun toText(bytes: ByteArray): String = runCatching { bytes.uncompressGzip() }.getOrElse { String(bytes) }
}
