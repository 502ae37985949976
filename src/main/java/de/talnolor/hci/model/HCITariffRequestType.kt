/*
 * Lists tariff request kinds with their wire strings, two of which use a hyphen where the constant
 * name has an underscore, plus a lazily built serializer and a strict string lookup.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy

@ProvidedBy
enum class HCITariffRequestType(val value: String) {
    DB_PE("DB-PE"),
    DB_VERBUND("DB-VERBUND"),
    FULL("FULL"),
    MIN("MIN");

    /**
     * toString gives the wire string, so DB_VERBUND prints "DB-VERBUND", which fromValue accepts
     * back.
     */
    override fun toString(): String = value

    companion object {
        private val cachedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createEnumDescriptor<HCITariffRequestType>(
                qualifiedName = "de.talnolor.hci.model.HCITariffRequestType",
                enumValues = HCITariffRequestType.values(),
                enumValueNames = arrayOf("DB-PE", "DB-VERBUND", "FULL", "MIN"),
                enumValueAnnotations = arrayOfNulls(4),
            )
        }
        fun serializer(): KSerializer<HCITariffRequestType> = cachedSerializer


        /**
         * Matches on value, not name: fromValue("DB-PE") returns DB_PE, while fromValue("DB_PE")
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCITariffRequestType =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
