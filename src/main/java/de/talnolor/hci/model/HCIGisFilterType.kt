/*
 * Serializable enum of five filter types whose string values equal their constant names.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisFilterType(val value: kotlin.String) {

    M("M"),
    P("P"),
    PRM_NONE("PRM_NONE"),
    PRM_PRESELECT("PRM_PRESELECT"),
    U("U");

    /**
     * Returns the string value, so toString gives the same text that fromValue accepts.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Exact, case-sensitive match, so "prm_none" throws IllegalArgumentException while
         * "PRM_NONE" returns PRM_NONE.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIGisFilterType = requireNotNull(values().find { it.value == value }) { "Illegal value: $value" }
    }
}
