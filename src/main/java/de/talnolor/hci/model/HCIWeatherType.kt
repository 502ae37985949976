/*
 * Lists weather conditions as a serializable enum whose wire strings equal the constant names, and
 * supports lookup from that string and display as it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIWeatherType(
    val value: String
) {
    CLEAR("CLEAR"),
    CLOUDY("CLOUDY"),
    DRIZZLE("DRIZZLE"),
    DRY("DRY"),
    FOG("FOG"),
    HAIL("HAIL"),
    HEAVY_FOG("HEAVY_FOG"),
    HEAVY_HAIL("HEAVY_HAIL"),
    HEAVY_RAIN("HEAVY_RAIN"),
    HEAVY_SANDSTORM("HEAVY_SANDSTORM"),
    HEAVY_SNOW("HEAVY_SNOW"),
    LIGHT_RAIN("LIGHT_RAIN"),
    PARTIALLY_CLOUDY("PARTIALLY_CLOUDY"),
    RAIN("RAIN"),
    RAIN_SHOWER("RAIN_SHOWER"),
    SANDSTORM("SANDSTORM"),
    SLEET("SLEET"),
    SLEET_SHOWER("SLEET_SHOWER"),
    SLIGHTLY_CLOUDY("SLIGHTLY_CLOUDY"),
    SLIPPERY_ROAD("SLIPPERY_ROAD"),
    SNOW("SNOW"),
    SNOW_SHOWER("SNOW_SHOWER"),
    STORM("STORM"),
    THUNDERSTORM("THUNDERSTORM"),
    THUNDER_SANDSTORM("THUNDER_SANDSTORM"),
    UNDEF("UNDEF"),
    WET_AND_COLD("WET_AND_COLD");

    /**
     * Returns the wire string, for example "HEAVY_RAIN", rather than relying on the default name.
     */
    override fun toString(): String = this.value
    companion object {
        /**
         * Scans all constants for an exact, case-sensitive match, so "clear" is rejected with
         * IllegalArgumentException "Illegal value: clear".
         */
        @JvmStatic
        fun fromValue(value: String) = requireNotNull(values().find { it.value == value }) { "Illegal value: ${value}" }
    }
}
