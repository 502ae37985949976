/*
 * Maps the four value strings to enum constants and back: toString returns the stored value,
 * fromValue searches the constants for an exact match, and serializer returns a lazily built
 * serializer over the same four strings.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy
import kotlin.LazyThreadSafetyMode

@ProvidedBy
enum class HCIInOutMode(val value: String) {
    B("B"),
    I("I"),
    N("N"),
    O("O");


    override fun toString(): String {
        return value
    }

    companion object {
        private val cachedSerializer: KSerializer<HCIInOutMode> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIInOutMode",
                values(),
                arrayOf("B", "I", "N", "O"),
                arrayOf(null, null, null, null)
            )
        }
        fun serializer(): KSerializer<HCIInOutMode> {
            return cachedSerializer
        }

        @JvmStatic
        fun fromValue(value: String): HCIInOutMode =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }


}
