package app.core

/** An image that moves with the device's tilt. */
data class GyroscopeImage(val image: ImageData) : ContentElement
