/*
 * Encodes bytes as standard Base64 text with '=' padding, using encodeTable to map each 6-bit
 * group to a character. The extension function packs every three input bytes into one 24-bit
 * number and writes four characters for it. It then handles a final one or two bytes separately.
 */
package app.core

object Base64Codec {
	private const val encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

	private val decodeTable = IntArray(256).also {
		(0..255).forEach { c ->
			it[c] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(c.toChar())
		}
	}

	/**
	 * Encode the [ByteArray] to a [String] using the base64-alphabet.
	 */
	fun ByteArray.encode(): String {

		// The buffer is sized slightly larger than needed, and only the first j characters are
		// returned. For example, 4 bytes give 4*8/6+3 = 8 slots, and 8 characters are written.
		val result = CharArray(size * 8 / 6 + 3)

		var i = 0
		var j = 0
		while (i + 3 <= size) {
			val n = ((this[i].toInt().and(0xff)) shl 16) or
					((this[i + 1].toInt().and(0xff)) shl 8) or
					((this[i + 2].toInt().and(0xff)))

			for (k in 3 downTo 0) {
				result[j++] = encodeTable[(n shr (k * 6)).and(63)]
			}
			i += 3
		}

		val remaining = size - i
		if (remaining == 0)
			return result.concatToString(0, j)

		val n = if (remaining == 1)
			(this[i].toInt().and(0xff)) shl 16
		else
			((this[i].toInt().and(0xff)) shl 16) or ((this[i + 1].toInt().and(0xff)) shl 8)

		// number of '=' padding chars
		val padding = (3 - remaining) * 8 / 6
		// This emits the 4-padding significant characters. A 1-byte tail writes 2 characters and
		// "==", and a 2-byte tail writes 3 characters and "=".
		for (k in 3 downTo padding) {
			result[j++] = encodeTable[(n shr (k * 6)).and(63)]
		}

		for (k in 0 until padding) {
			result[j++] = '='
		}
		return result.concatToString(0, j)
	}
}
