/*
 * Lists GIS type codes for serialization; TE is the only two-letter code, and both the serializer
 * and fromValue match it as a whole.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisType(val value: String) {
    @SerialName("B") B("B"),

    @SerialName("F") F("F"),

    @SerialName("K") K("K"),

    @SerialName("P") P("P"),

    @SerialName("T") T("T"),

    @SerialName("TE") TE("TE"),

    @SerialName("U") U("U");

    override fun toString(): String = value

    companion object {
        /**
         * fromValue compares whole strings, so "T" maps to T and never to TE.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
