/*
 * Maps each emission-norm token to a constant and back. toString prints the token, fromValue
 * parses it, and serializer() returns one lazily created KSerializer. That serializer is given the
 * same tokens in declaration order.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoEuroNorm(val value: String) {
    AVG("avg"),
    EURO_3("euro3"),
    EURO_4("euro4"),
    EURO_5("euro5"),
    EURO_6("euro6");

    override fun toString(): String = value

    companion object {
        /**
         * Exact, case-sensitive linear scan: "euro5" gives EURO_5, while "EURO5" or "euro 5"
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIEcoEuroNorm =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoEuroNorm> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoEuroNorm",
                values(),
                arrayOf("avg", "euro3", "euro4", "euro5", "euro6"),
                arrayOf(null, null, null, null, null)
            )
        }

        fun serializer(): KSerializer<HCIEcoEuroNorm> = cachedSerializer
    }
}
