/*
 * Maps one-letter projection codes to enum constants whose value string matches the constant's
 * name. toString returns that string, and fromValue maps a string back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The type of projection
 *
 * Values: B,E,S,U,V,Z
 */
@Serializable
enum class HCIMapLayerProjection(val value: kotlin.String) {
    B("B"),
    E("E"),
    S("S"),
    U("U"),
    V("V"),
    Z("Z");
    
    override fun toString(): kotlin.String {
        return value
    }
    
    /**
     * fromValue matches case-sensitively against each constant's value, so "B" gives B while "b"
     * or an unknown code throws IllegalArgumentException instead of returning null.
     */
    companion object {
        /**
         * Convert a String to Enum<HCIMapLayerProjection>
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
