/*
 * Four-level load enum whose lowercase token is used for printing, parsing via fromValue and the
 * lazily created serializer.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoLoad(val value: String) {
    /**
     * Constants are in alphabetical token order, so ordinal and compareTo rank HIGH before LOW
     * before MEDIUM and do not express load size.
     */
    AVG("avg"),
    HIGH("high"),
    LOW("low"),
    MEDIUM("medium");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoLoad =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoLoad> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoLoad",
                values(),
                arrayOf("avg", "high", "low", "medium"),
                arrayOf(null, null, null, null)
            )
        }

        fun serializer(): KSerializer<HCIEcoLoad> = cachedSerializer
    }
}
