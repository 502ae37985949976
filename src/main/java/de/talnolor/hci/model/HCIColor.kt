package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A colour as red, green, blue and alpha, 0 to 255 each. */
@Serializable
open class HCIColor @JvmOverloads constructor(
    var r: Int = 0,
    var g: Int = 0,
    var b: Int = 0,
    var a: Int = 255,
)
