/*
 * Enum of the codes used by HCILocationFilter.type. Each of the 41 constants maps to its identical
 * code string in both directions, through toString and fromValue.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every value string equals its constant's name. Kotlinx serialization writes enum names by
 * default, so it emits the same text that toString returns.
 */
@Serializable
enum class HCILocationFilterType(  val value: kotlin.String) {
        ATTRL(value = "ATTRL"),
        ATTRP(value = "ATTRP"),
        GID_TYPE(value = "GID_TYPE"),
        INFOTEXT(value = "INFOTEXT"),
        LID(value = "LID"),
        META(value = "META"),
        NGR(value = "NGR"),
        PLATF(value = "PLATF"),
        PROD(value = "PROD"),
        PUIC(value = "PUIC"),
        REGION(value = "REGION"),
        /**
         * From here on, the ROUP, ROUS, ROU, SLCTP, SLCTS and SLCT prefixes each appear with the
         * same five suffixes A, N, S, V and Z. These give 30 of the 41 constants.
         */
        ROUP_A(value = "ROUP_A"),
        ROUP_N(value = "ROUP_N"),
        ROUP_S(value = "ROUP_S"),
        ROUP_V(value = "ROUP_V"),
        ROUP_Z(value = "ROUP_Z"),
        ROUS_A(value = "ROUS_A"),
        ROUS_N(value = "ROUS_N"),
        ROUS_S(value = "ROUS_S"),
        ROUS_V(value = "ROUS_V"),
        ROUS_Z(value = "ROUS_Z"),
        ROU_A(value = "ROU_A"),
        ROU_N(value = "ROU_N"),
        ROU_S(value = "ROU_S"),
        ROU_V(value = "ROU_V"),
        ROU_Z(value = "ROU_Z"),
        SLCTP_A(value = "SLCTP_A"),
        SLCTP_N(value = "SLCTP_N"),
        SLCTP_S(value = "SLCTP_S"),
        SLCTP_V(value = "SLCTP_V"),
        SLCTP_Z(value = "SLCTP_Z"),
        SLCTS_A(value = "SLCTS_A"),
        SLCTS_N(value = "SLCTS_N"),
        SLCTS_S(value = "SLCTS_S"),
        SLCTS_V(value = "SLCTS_V"),
        SLCTS_Z(value = "SLCTS_Z"),
        SLCT_A(value = "SLCT_A"),
        SLCT_N(value = "SLCT_N"),
        SLCT_S(value = "SLCT_S"),
        SLCT_V(value = "SLCT_V"),
        SLCT_Z(value = "SLCT_Z");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * fromValue scans the constants in declaration order and compares exactly, so "LID"
         * returns LID while "lid" or "GID" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCILocationFilterType = values().firstOrNull { it -> value == it.value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
