/*
 * Defines a fixed set of tariff reference codes, each carrying its exact wire string, with a
 * cached serializer and a strict lookup from that string back to a constant.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy

@ProvidedBy
enum class HCITariffRefType(val value: String) {
    F("F"),
    FS("FS"),
    T("T"),
    TIBG("TIBG");

    /**
     * Printing yields the wire string, which for these four codes equals the constant name.
     */
    override fun toString(): String = value

    companion object {
        private val cachedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createEnumDescriptor<HCITariffRefType>(
                qualifiedName = "de.talnolor.hci.model.HCITariffRefType",
                enumValues = HCITariffRefType.values(),
                enumValueNames = arrayOf("F", "FS", "T", "TIBG"),
                enumValueAnnotations = arrayOfNulls(4),
            )
        }
        fun serializer(): KSerializer<HCITariffRefType> = cachedSerializer


        /**
         * Exact, case-sensitive match on value: any string other than "F", "FS", "T" or "TIBG"
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCITariffRefType =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
