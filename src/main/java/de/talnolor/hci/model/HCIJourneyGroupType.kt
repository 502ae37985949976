/*
 * Lists the journey group kinds, each written to and read from serialized data by its SerialName,
 * which always equals the string it stores as value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneyGroupType(public val `value`: String) {
    @SerialName("CAT")
    CAT("CAT"),

    @SerialName("DEST")
    DEST("DEST"),

    @SerialName("DIR")
    DIR("DIR"),

    @SerialName("HOUR")
    HOUR("HOUR"),

    @SerialName("LINE")
    LINE("LINE"),

    @SerialName("LW")
    LW("LW"),

    @SerialName("NAME")
    NAME("NAME"),

    @SerialName("ORIG")
    ORIG("ORIG"),

    @SerialName("REG")
    REG("REG"),

    @SerialName("ROOT")
    ROOT("ROOT"),

    @SerialName("SERVICEDAYS")
    SERVICEDAYS("SERVICEDAYS"),

    @SerialName("UNDEF")
    UNDEF("UNDEF");

    /**
     * Returning value keeps the printed form the same as the serialized name.
     */
    public override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneyGroupType = values().find { it.value == `value` } ?:
                throw IllegalArgumentException("Illegal value: " + `value`)
    }
}
