package app.core

/** The shrinker's outlined arithmetic `(c - x) * y + z` (a linear blend by the progress x). */
object LinearBlend {
    @JvmStatic
    fun blend(c: Int, x: Float, y: Float, z: Float): Float = (c - x) * y + z
}
