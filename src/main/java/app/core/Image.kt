package app.core

/** A still image of the ticket. */
data class Image(val image: ImageData) : ContentElement
