package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * the type of the node:
 * <ul>
 *
 * <li><code>"STATION" == type</code>: a main station</li>
 *
 * <li><code>"INTERMEDIATE" == type</code>: an intermediate node</li>
 *
 * <li><code>"UNDEF" == type</code>: unspecified node type</li>
 *
 * </ul>
 *
 */
@Serializable
enum class HCIStructGraphNodeType(val value: String) {

    INTERMEDIATE("INTERMEDIATE"),
    STATION("STATION"),
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {

        /**
         * exact, case-sensitive match on the wire value; an unknown string throws
         * IllegalArgumentException rather than returning null, so UNDEF is never used as a
         * fallback.
         */
        @JvmStatic
        fun fromValue(value: String) =
            HCIStructGraphNodeType.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
