/*
 * Enumerates the type codes held in HCIReferencedJourney.type, where each constant's string value
 * is identical to its name; toString returns that value and fromValue looks it up again, so the
 * two round-trip.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIReferencedJourneyType(
    val value: String
) {

    DEFAULT("DEFAULT"),

    DEFAULT_R("DEFAULT_R"),

    HAT_ENTLASTUNG("HAT_ENTLASTUNG"),

    HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),

    HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),

    HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),

    HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),

    HAT_TRENNUNG("HAT_TRENNUNG"),

    HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),

    HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),

    IST_ENTLASTUNG("IST_ENTLASTUNG"),

    IST_ERSATZFAHRT("IST_ERSATZFAHRT"),

    IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),

    IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),

    IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),

    IST_TRENNUNG("IST_TRENNUNG"),

    IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),

    IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),

    UNDEF("UNDEF");

    /**
     * Returns value, so fromValue(t.toString()) gives back t for every constant.
     */
    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String): HCIReferencedJourneyType {

            // Scans values() in order and needs an exact, case-sensitive match; for "undef"
            // nothing matches and requireNotNull throws IllegalArgumentException with the message
            // below.
            return requireNotNull(HCIReferencedJourneyType.values().find { enumElement -> enumElement.value == value }) {

                "Illegal value: $value"
            }
        }
    }
}
