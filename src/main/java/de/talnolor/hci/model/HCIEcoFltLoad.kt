/*
 * Two-token load setting with the same parse, print and serialize round trip as its sibling enums,
 * where the lowercase token, not the constant name, is the external form.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoFltLoad(val value: String) {
    AVG("avg"),
    FULL("full");

    override fun toString(): String = value

    companion object {
        /**
         * Unlike valueOf, this matches the token, so fromValue("full") returns FULL while
         * fromValue("FULL") throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIEcoFltLoad =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoFltLoad> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoFltLoad",
                values(),
                arrayOf("avg", "full"),
                arrayOf(null, null)
            )
        }

        fun serializer(): KSerializer<HCIEcoFltLoad> = cachedSerializer
    }
}
