/*
 * Lists the polyline encodings, each holding a string that toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIPolylineEncoding(public val value: String) {
    DLT("DLT"),
    GPA("GPA"),
    N("N");

    override fun toString(): String {
        return this.value
    }

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIPolylineEncoding {
            // Exact-match search over every constant; an unknown string throws
            // IllegalArgumentException instead of returning null.
            return (values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value"))
        }
    }
}
