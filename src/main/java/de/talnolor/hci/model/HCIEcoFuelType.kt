/*
 * Converts fuel-type tokens to constants and back. toString gives the token, fromValue rejects
 * anything not listed, and the companion keeps one KSerializer built from parallel lists of
 * constants and tokens.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoFuelType(val value: String) {
    AVG("avg"),
    DIESEL("diesel"),
    ELECTRIC("electric"),
    GAS("gas"),
    HYBRID("hybrid"),
    LPG("lpg"),
    PLUGIN("plugin");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoFuelType =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoFuelType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The token array repeats the constructor strings in the same order and count, and the
            // last array holds one null per constant, so a new fuel type goes into all three
            // lists.
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoFuelType",
                values(),
                arrayOf("avg", "diesel", "electric", "gas", "hybrid", "lpg", "plugin"),
                arrayOf(null, null, null, null, null, null, null)
            )
        }

        fun serializer(): KSerializer<HCIEcoFuelType> = cachedSerializer
    }
}
