package app.core

import kotlin.math.roundToLong

// kotlin.math and kotlin.ranges helpers as the compiled code calls them.

object MathUtils {
    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

object RangeUtils {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
