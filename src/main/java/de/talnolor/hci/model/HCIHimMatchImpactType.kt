/*
 * Serializable enum whose constants each carry a string value; toString returns that value and
 * fromValue maps it back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIHimMatchImpactType(val value: String) {
    AFFECTED_SECTION("AFFECTED_SECTION"),
    END_OF_ROUTE("END_OF_ROUTE"),
    NONE("NONE");

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIHimMatchImpactType {
            values().firstOrNull { it.value == value }?.let {
                return it
            }
            throw IllegalArgumentException("Illegal value: $value")
        }
    }

    override fun toString(): String = value
}
