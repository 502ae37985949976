/*
 * Enumerates vehicle engine variants, pairing fuel kinds with norm levels. Each constant carries a
 * lowercase token used by toString, by fromValue and by the serializer that serializer() caches.
 * That serializer is fed the constants alongside a token array and a null array of equal length.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoVehicleEngine(val value: String) {
    AVG("avg"),
    DIESEL_CONV("diesel_conv"),
    /**
     * Names put an underscore before the digit, but tokens do not: DIESEL_EURO_1 is
     * "diesel_euro1", unlike "high_1" in HCIEcoVehicleClass. Lowercasing the name gives
     * "diesel_euro_1", which fromValue rejects.
     */
    DIESEL_EURO_1("diesel_euro1"),
    DIESEL_EURO_2("diesel_euro2"),
    DIESEL_EURO_3("diesel_euro3"),
    DIESEL_EURO_4("diesel_euro4"),
    DIESEL_EURO_5("diesel_euro5"),
    DIESEL_EURO_6("diesel_euro6"),
    ELECTRIC("electric"),
    GAS_CONV("gas_conv"),
    GAS_EURO_1("gas_euro1"),
    GAS_EURO_2("gas_euro2"),
    GAS_EURO_3("gas_euro3"),
    GAS_EURO_4("gas_euro4"),
    GAS_EURO_5("gas_euro5"),
    GAS_EURO_6("gas_euro6"),
    HYBRID("hybrid"),
    LPG_CONV("lpg_conv"),
    LPG_EURO_1("lpg_euro1"),
    LPG_EURO_2("lpg_euro2"),
    LPG_EURO_3("lpg_euro3"),
    LPG_EURO_4("lpg_euro4"),
    LPG_EURO_5("lpg_euro5"),
    LPG_EURO_6("lpg_euro6");

    /**
     * Returns the token, so logging or string concatenation shows "gas_euro4" rather than the
     * constant name GAS_EURO_4.
     */
    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoVehicleEngine =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoVehicleEngine> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The token list keeps the constants' order and count of 24, and the final array holds
            // 24 nulls, so edits to the enum must be repeated here at the matching position.
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoVehicleEngine",
                values(),
                arrayOf(
                    "avg",
                    "diesel_conv",
                    "diesel_euro1",
                    "diesel_euro2",
                    "diesel_euro3",
                    "diesel_euro4",
                    "diesel_euro5",
                    "diesel_euro6",
                    "electric",
                    "gas_conv",
                    "gas_euro1",
                    "gas_euro2",
                    "gas_euro3",
                    "gas_euro4",
                    "gas_euro5",
                    "gas_euro6",
                    "hybrid",
                    "lpg_conv",
                    "lpg_euro1",
                    "lpg_euro2",
                    "lpg_euro3",
                    "lpg_euro4",
                    "lpg_euro5",
                    "lpg_euro6"
                ),
                arrayOf(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        }

        fun serializer(): KSerializer<HCIEcoVehicleEngine> = cachedSerializer
    }
}
