/*
 * Treats a Long's bits as unsigned for ordering and text, while equality and hash use the raw
 * bits.
 */
package app.core

public class UnsignedLong(public val data: Long) : Comparable<UnsignedLong> {
    /**
     * Flipping the sign bit maps unsigned order onto signed order, so -1 ranks above 0.
     */
    override operator fun compareTo(other: UnsignedLong): Int = data.xor(Long.MIN_VALUE).compareTo(other.data.xor(Long.MIN_VALUE))

    public override fun equals(other: Any?): Boolean = other is UnsignedLong && this.data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String {
        val value = data
        if (value >= 0) return value.toString(10)
        // The quotient may be one short of value/10, which the rem >= 10 branch corrects.
        val quotient = value.ushr(1).div(10).shl(1)
        val rem = value - quotient * 10
        return when {
            rem < 10 -> {
                quotient.toString(10) + rem.toString(10)
            }
            else -> {
                quotient.inc().toString(10) + (rem - 10).toString(10)
            }
        }
    }

    public companion object {

    }
}
