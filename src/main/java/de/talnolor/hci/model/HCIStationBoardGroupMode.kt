/*
 * Defines the group mode codes, each carrying its wire text as value, and fromValue turns that
 * text back into a constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIStationBoardGroupMode(val value: String) {
    NONE("NONE"),
    PLTF("PLTF"),
    PROD("PROD"),
    STOP("STOP"),
    TIME("TIME");
    override fun toString(): String = value

    companion object {
        /**
         * The match is exact and case-sensitive, so unknown text throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(s: String): HCIStationBoardGroupMode = requireNotNull(HCIStationBoardGroupMode.values().find { it.value == s
              }) { "Illegal value: $s" }
    }
}
