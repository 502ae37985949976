/*
 * Four constants, A, P, U and V, each paired with a matching string that toString returns, so that
 * string round-trips through fromValue.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCILocationMCPType(public val `value`: kotlin.String) {
    A("A"),
    P("P"),
    U("U"),
    V("V");

    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * Linear search over values(); input with no match, such as "X", throws
         * IllegalArgumentException naming it.
         */
        @Suppress("MissingOrEmptyDocs")
        @JvmStatic
        public fun fromValue(value: kotlin.String): HCILocationMCPType = values().firstOrNull { it.value == value } ?:
                throw java.lang.IllegalArgumentException("Illegal value: $value")
    }
}
