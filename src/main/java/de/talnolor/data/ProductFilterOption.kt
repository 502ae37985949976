package de.talnolor.data

import de.talnolor.proguard.Keep

@Keep
data class ProductFilterOption(
    /**
     * ID of this option
     */
    val value: String,
    @JvmField val title: String,
    @JvmField val icon: StyledProductIcon?,
    val defaultSelected: Boolean,
    /**
     * null if there is no minimum zoom
     */
    val minZoom: Int?,
    /**
     * null if there is no maximum zoom
     */
    val maxZoom: Int?
) {
    /**
     * A non-numeric or out-of-range value gives 0, which looks the same as a literal "0".
     */
    fun valueAsInt() = value.toIntOrNull() ?: 0

    override fun toString() = "'$title': $value"
}
