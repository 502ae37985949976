package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Source of realtime data.
 *
 * @property value wire value as a string
 */
@Serializable
public enum class HCIRealtimeDataSourceType(public val value: String) {
    ARAMIS("ARAMIS"),
    BLACKLIST("BLACKLIST"),
    DDS("DDS"),
    DEFAULT("DEFAULT"),
    FE("FE"),
    FIS("FIS"),
    GTFS("GTFS"),
    HIM("HIM"),
    HRC("HRC"),
    HRX("HRX"),
    PAISA("PAISA"),

    /**
     * Constant name differs from its wire value "RTABO2", so look it up with fromValue;
     * valueOf("RTABO2") throws.
     */
    @SerialName("RTABO2")
    RTABO_2("RTABO2"),
    SIRI("SIRI"),
    UIC("UIC"),
    VDV("VDV");

    /**
     * Returns the wire value, so string templates and logs show "RTABO2" rather than the constant
     * name.
     */
    override fun toString(): String = value

    public companion object {
        /**
         * Get the enum matching with the given value
         *
         * @param value The value to match
         * @return on success the corresponding enum, otherwise throws an {@link IllegalArgumentException}
         */
        @JvmStatic
        public fun fromValue(value: String): HCIRealtimeDataSourceType = values().find { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
