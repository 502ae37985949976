/*
 * Lists the sort type codes, and toString returns each value, which equals the constant's name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIStationBoardSortType(val value: String) {
    EVAID("EVAID"),
    PT("PT"),
    RT("RT");
    override fun toString(): String = value

    companion object {
        /**
         * The lookup is case-sensitive: "pt" throws IllegalArgumentException, while "PT" yields
         * PT.
         */
        @JvmStatic
        fun fromValue(s: String): HCIStationBoardSortType = requireNotNull(HCIStationBoardSortType.values().find { it.value == s
              }) { "Illegal value: $s" }
    }
}
