package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCIAffJnyStopMode - Kodierung fuer Test auf Anschlussbeziehung
 * @param {HCIAffJnyStopMode.ALL} - Ab/An Ankunft/Abfahrt bei allen Halten (AUTO)
 * @param {HCIAffJnyStopMode.IMP} - Ab/An an allen Umsteigehalten
 * @param {HCIAffJnyStopMode.OFF} - Fuer Ab/An wird nur die letzte Ankunft/Abfahrt verwendet
 * @type {HCIAffJnyStopMode}
 */
@Serializable
enum class HCIAffJnyStopMode(val value: String) {
    ALL("ALL"),
    IMP("IMP"),
    OFF("OFF");

    companion object {

        @JvmStatic
        fun fromValue(value: String): HCIAffJnyStopMode {
            // The comparison is case-sensitive, so "imp" throws IllegalArgumentException instead
            // of matching IMP.
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }

    /**
     * This returns the wire value, so fromValue(x.toString()) gives back x for every constant.
     */
    override fun toString(): String {
        return value
    }
}
