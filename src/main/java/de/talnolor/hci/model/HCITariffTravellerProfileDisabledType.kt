/*
 * Two codes used for HCITariffTravellerProfile.disabledType, each serialized under its own string,
 * with a cached serializer and a strict string lookup.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy

@ProvidedBy
enum class HCITariffTravellerProfileDisabledType(val value: String) {
    NH("NH"),
    WH("WH");

    override fun toString(): String = value

    companion object {
        private val cachedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Names follow declaration order and equal each value, and the annotations array holds
            // one null per constant.
            EnumDescriptors.createEnumDescriptor<HCITariffTravellerProfileDisabledType>(
                qualifiedName = "de.talnolor.hci.model.HCITariffTravellerProfileDisabledType",
                enumValues = HCITariffTravellerProfileDisabledType.values(),
                enumValueNames = arrayOf("NH", "WH"),
                enumValueAnnotations = arrayOfNulls(2),
            )
        }
        fun serializer(): KSerializer<HCITariffTravellerProfileDisabledType> = cachedSerializer


        /**
         * Each call scans a fresh values() array and throws IllegalArgumentException for anything
         * but "NH" or "WH".
         */
        @JvmStatic
        fun fromValue(value: String): HCITariffTravellerProfileDisabledType =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
