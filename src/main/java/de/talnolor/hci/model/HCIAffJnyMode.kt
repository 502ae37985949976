package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCIAffJnyMode - Kodierung fuer Test auf Anschlussbeziehung
 * @param {HCIAffJnyMode.ALL} - Alle Anschlussbeziehungen ermitteln
 * @param {HCIAffJnyMode.OFF} - Keine bzw. bisherige Anschlussbeziehungen verwenden
 * @type {HCIAffJnyMode}
 */
@Serializable
enum class HCIAffJnyMode(val value: String) {
    ALL("ALL"),
    OFF("OFF");

    companion object {

        @JvmStatic
        fun fromValue(value: String): HCIAffJnyMode {
            // The match is exact and case-sensitive; an unknown value throws
            // IllegalArgumentException instead of returning null.
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }

    /**
     * This returns the wire value, so string templates yield "ALL" or "OFF", not the constant
     * name.
     */
    override fun toString(): String {
        return value
    }
}
