package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** A product (class) of the live map with its vehicle icon; disabled products are not shown. */
@Serializable
data class LiveMapProduct(
    val id: String = "",
    val prodBitsDecimal: Int = 0,
    val productClass: String? = null,
    val name: String? = null,
    val nameKey: String? = null,
    val iconKey: String? = null,
    val iconSecondaryKey: String? = null,
    val iconServerColors: Boolean = false,
    val enabled: Boolean = true,
)
