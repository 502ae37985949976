/*
 * Pairs a reversible byte transform, input, with its inverse, output. String wrappers convert with
 * q00.b on both sides and return null for null.
 */
package de.talnolor.utils

import android.util.Base64
import app.core.q00
import kotlin.experimental.xor

object ConfigVariation {

    // Each byte is shifted by 3 and chained with the previous encoded byte, then Base64 encoded
    @JvmStatic
    fun input(value: ByteArray): ByteArray {
        val hashBuffer = ByteArray(value.size) { 0x55.toByte() }
        // Index 0 is read directly in both directions, so at least one byte is required. Example:
        // bytes [1, 2] become 0x59 (1+3+0x55), then (2+3) xor 0x59 = 0x5C, before Base64.
        hashBuffer[0] = (value[0] + 3 + 0x55).toByte()
        for (i in 1..hashBuffer.lastIndex) {
            hashBuffer[i] = (value[i] + 3).toByte() xor hashBuffer[i - 1]
        }
        return Base64.encode(hashBuffer, Base64.DEFAULT)
    }

    @JvmStatic
    fun output(value: ByteArray): ByteArray {
        val src = Base64.decode(value, Base64.DEFAULT)
        val hashBuffer = ByteArray(src.size)
        // The chain is undone using the encoded bytes themselves, then the shift is removed.
        // Example: 0x59 - 0x55 = 4 and 0x5C xor 0x59 = 5; subtracting 3 gives back [1, 2].
        hashBuffer[0] = (src[0] - 0x55).toByte()
        for (i in 1..<src.size) {
            hashBuffer[i] = src[i] xor src[i - 1]
        }
        for (i in 0..hashBuffer.lastIndex) {
            hashBuffer[i] = (hashBuffer[i] - 3).toByte()
        }
        return hashBuffer
    }

    @JvmStatic
    fun input(value: String?): String? {
        if (value != null) {
            val hashBuffer = q00.b.let { value.toByteArray(it) }
            if (hashBuffer != null) {
                return input(hashBuffer)?.let { String(it, q00.b) }
            }
        }
        return null
    }

    @JvmStatic
    fun output(value: String?): String? {
        if (value != null) {
            val hashBuffer = q00.b.let { value.toByteArray(it) }
            if (hashBuffer != null) {
                return output(hashBuffer)?.let { String(it, q00.b) }
            }
        }
        return null
    }
}
