/*
 * Enumerates string codes; toString returns each code, and fromValue turns a code back into its
 * constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIReconstructionState(
    val value: String
) {

    C("C"),

    N("N"),

    O("O"),

    P("P"),

    U("U");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String): HCIReconstructionState {

            // Exact, case-sensitive match; an unknown code such as "c" throws
            // IllegalArgumentException.
            return requireNotNull(HCIReconstructionState.values().find { enumElement -> enumElement.value == value }) {

                "Illegal value: $value"
            }
        }
    }
}
