/*
 * Enum of the three modes an HCILocationFilter can carry. toString yields the code string, and
 * fromValue turns a code back into its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocationFilterMode(  val value: kotlin.String) {
        BIT(value = "BIT"),
        EXC(value = "EXC"),
        INC(value = "INC");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * An unmatched or differently cased string, such as "inc", throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCILocationFilterMode = values().firstOrNull { it -> value == it.value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
