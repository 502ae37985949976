package app.core

/** Colours (0xAARRGGBB) blended in their order along the direction. */
data class Gradient(
    val colors: List<Long>,
    val direction: Direction,
) : Background2 {
    enum class Direction { HORIZONTAL, VERTICAL }
}
