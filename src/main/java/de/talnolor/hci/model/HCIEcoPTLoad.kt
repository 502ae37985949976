/*
 * Public-transport load counterpart to HCIEcoFltLoad, with identical tokens and the same
 * token-based toString, fromValue and cached serializer.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoPTLoad(val value: String) {
    AVG("avg"),
    FULL("full");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoPTLoad =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoPTLoad> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoPTLoad",
                values(),
                arrayOf("avg", "full"),
                arrayOf(null, null)
            )
        }

        fun serializer(): KSerializer<HCIEcoPTLoad> = cachedSerializer
    }
}
