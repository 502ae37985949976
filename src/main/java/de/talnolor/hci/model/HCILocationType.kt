/*
 * Lists location type codes as constants; toString gives each constant's code, and fromValue turns
 * a code back into its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocationType(val value: String) {
    A("A"),
    ALL("ALL"),
    AP("AP"),
    C("C"),
    HL("HL"),
    LM("LM"),
    MCP("MCP"),
    P("P"),
    S("S"),
    SA("SA"),
    SAP("SAP"),
    SP("SP"),
    U("U");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCILocationType {
            // Exact, case-sensitive scan of all thirteen constants, so "a" or any unlisted code
            // throws IllegalArgumentException.
            return HCILocationType.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
