/*
 * Ties each of four value strings to one enum constant: toString gives back the stored string,
 * fromValue scans the constants for an exact match, and serializer hands out one lazily created
 * serializer.
 */
package de.talnolor.hci.model

import app.core.EnumDescriptors
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy
import kotlin.LazyThreadSafetyMode

@ProvidedBy
enum class HCIIntvlSubscriptionState(val value: String) {
    F("F"),
    N("N"),
    P("P"),
    U("U");


    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * PUBLICATION lets threads that race on first access each build a serializer, but only one
         * result is kept and returned afterwards.
         */
        private val cachedSerializer: KSerializer<HCIIntvlSubscriptionState> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIIntvlSubscriptionState",
                values(),
                arrayOf("F", "N", "P", "U"),
                arrayOf(null, null, null, null)
            )
        }
        fun serializer(): KSerializer<HCIIntvlSubscriptionState> {
            return cachedSerializer
        }

        @JvmStatic
        fun fromValue(value: String): HCIIntvlSubscriptionState =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }


}
