/*
 * Lists the station board type codes, four ARR and four DEP variants, each with a value matching
 * its name that toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIStationBoardType(val value: String) {
    ARR("ARR"),
    ARR_EQUIVS("ARR_EQUIVS"),
    ARR_MAST("ARR_MAST"),
    ARR_STATION("ARR_STATION"),
    DEP("DEP"),
    DEP_EQUIVS("DEP_EQUIVS"),
    DEP_MAST("DEP_MAST"),
    DEP_STATION("DEP_STATION");
    override fun toString(): String = value

    companion object {
        /**
         * Scans all constants in order, and a miss such as "DEP " with a trailing space throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(s: String): HCIStationBoardType = requireNotNull(HCIStationBoardType.values().find { it.value == s
              }) { "Illegal value: $s" }
    }
}
