/*
 * Five-constant enum, F, I, L, M and U, whose string values equal their names; toString yields the
 * value and fromValue reverses it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCILocationMatchState(public val `value`: kotlin.String) {
    F("F"),
    I("I"),
    L("L"),
    M("M"),
    U("U");

    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * Returns the first constant whose value equals the input exactly; any other string
         * throws, so callers must handle unknown codes.
         */
        @Suppress("MissingOrEmptyDocs")
        @JvmStatic
        public fun fromValue(value: kotlin.String): HCILocationMatchState = values().firstOrNull { it.value == value } ?:
                throw java.lang.IllegalArgumentException("Illegal value: $value")
    }
}
