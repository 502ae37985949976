/*
 * Lists the journey match combine modes, whose serialized names use hyphens where the constant
 * names use underscores, so VW_RI is written as "VW-RI".
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneyMatchCombineMode(public val `value`: String) {
    @SerialName("EXACT-LW")
    EXACT_LW("EXACT-LW"),

    @SerialName("LW")
    LW("LW"),

    @SerialName("LW-TIME")
    LW_TIME("LW-TIME"),

    @SerialName("NONE")
    NONE("NONE"),

    @SerialName("VW-LW")
    VW_LW("VW-LW"),

    @SerialName("VW-RI")
    VW_RI("VW-RI");

    public override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneyMatchCombineMode = values().find { it.value == `value` } ?:
                throw IllegalArgumentException("Illegal value: " + `value`)
    }
}
