/*
 * Writes a UInt as an Int with the same bits, so values above Int.MAX_VALUE pass as negatives, and
 * reads it back with toUInt.
 */
package app.core

object a67 : y63<UInt> {

    private val b: hr2 = us.a("kotlin.UInt", xs2.a)

    override fun deserialize(decoder: ju0): UInt {
        return decoder.x(b).i().toUInt()
    }

    override val descriptor: vv5
        get() = b

    override fun serialize(encoder: wa1, value: UInt) {
        encoder.n(b).B(value.toInt())
    }
}
