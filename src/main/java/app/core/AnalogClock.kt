package app.core

/** A clock face showing the current time, drawn in the colour (0xAARRGGBB). */
data class AnalogClock(val color: Long) : ContentElement
