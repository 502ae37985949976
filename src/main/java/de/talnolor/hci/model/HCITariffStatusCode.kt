/*
 * Holds the tariff status codes as constants tied to identical wire strings, with a serializer
 * built once on first use and a lookup that rejects unknown strings.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy

@ProvidedBy
enum class HCITariffStatusCode(val value: String) {
    NA("NA"),
    OFF("OFF"),
    OK("OK"),
    RELOAD("RELOAD");

    override fun toString(): String = value

    companion object {
        /**
         * In PUBLICATION mode, concurrent first calls may each run this builder, but every caller
         * then sees the single instance that was stored first.
         */
        private val cachedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createEnumDescriptor<HCITariffStatusCode>(
                qualifiedName = "de.talnolor.hci.model.HCITariffStatusCode",
                enumValues = HCITariffStatusCode.values(),
                enumValueNames = arrayOf("NA", "OFF", "OK", "RELOAD"),
                enumValueAnnotations = arrayOfNulls(4),
            )
        }
        fun serializer(): KSerializer<HCITariffStatusCode> = cachedSerializer


        @JvmStatic
        fun fromValue(value: String): HCITariffStatusCode =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
