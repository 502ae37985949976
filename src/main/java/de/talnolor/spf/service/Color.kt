/*
 * Packs red, green and blue into one int, serialized through ColorSerializer, with channel getters
 * and a hex string.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
class Color(val rgb: Int) {

    /**
     * Each channel is masked to 0–255 and placed at bits 16, 8 and 0, so (1, 2, 3) gives 0x010203.
     */
    constructor(r: Int = 0, g: Int = 0, b: Int = 0) : this(r and 0x0ff shl 16 or (g and 0x0ff shl 8) or (b and 0x0ff))

    val r: Int
        get() = rgb shr 16 and 0x0ff

    val g: Int
        get() = rgb shr 8 and 0x0ff

    val b: Int
        get() = rgb and 0x0ff

    /**
     * For example, rgb 255 gives "ff", which is padded to "0000ff".
     */
    val hex: String
        get() = rgb.toString(16).padStart(6, '0').takeLast(6)

}
