package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Serialized by entry name, which matches value for both entries.
 */
@Serializable
enum class HCIClientFilterActionConditionMode(val value: String) {
    AND("AND"),
    OR("OR"),
    ;

    /**
     * toString yields value, so fromValue(x.toString()) returns x.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Returns the entry whose [HCIClientFilterActionConditionMode.value] equals [value],
         * or throws [IllegalArgumentException] if there is none.
         */
        @JvmStatic
        fun fromValue(value: String): HCIClientFilterActionConditionMode = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
