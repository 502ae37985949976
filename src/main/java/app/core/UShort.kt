/*
 * Wraps a Short as an unsigned 16-bit value: ordering and text mask it with 0xFFFF, while equality
 * and hashing use the raw bits.
 */
package app.core

class UShort(val value: Short) : Comparable<UShort> {

    companion object {
        fun toUnsignedString(s: Short): String = (s.toInt() and 0xFFFF).toString()
    }

    /**
     * A raw -1 masks to 65535, so it ranks above 1.
     */
    override fun compareTo(other: UShort): Int =
        (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean =
        other is UShort && value == other.value

    override fun toString(): String = toUnsignedString(value)
}
