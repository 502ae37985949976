package app.core

/** One colour, as 0xAARRGGBB. */
data class SolidColor(val color: Long) : Background2
