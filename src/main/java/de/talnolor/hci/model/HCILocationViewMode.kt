/*
 * Lists the seven location view mode codes; toString and fromValue convert between each constant
 * and its code.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocationViewMode(val value: String) {
    LI("LI"),
    LO("LO"),
    NI("NI"),
    PO("PO"),
    SB("SB"),
    SI("SI"),
    TI("TI");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCILocationViewMode {
            // Any string not equal to one of the seven codes throws instead of returning a
            // default.
            return HCILocationViewMode.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
