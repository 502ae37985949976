/*
 * Serializable enum of time display modes whose string value equals the entry name; toString
 * returns that value and fromValue maps it back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCITimeDisplayMode(public val `value`: String) {
    ABS("ABS"),
    CNT("CNT"),
    DLT("DLT"),
    DUR_HMM("DUR_HMM"),
    DUR_MIN("DUR_MIN"),
    HIDE("HIDE"),
    TXT("TXT");

    override fun toString(): String = value
    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCITimeDisplayMode = values().firstOrNull {
            // Linear scan over all seven entries; an unknown string such as "HMM" throws
            // IllegalArgumentException rather than returning null.
            it.value == value
        } ?: throw IllegalArgumentException("Illegal value: $value")

    }
}
