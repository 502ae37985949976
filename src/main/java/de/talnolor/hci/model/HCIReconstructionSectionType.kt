/*
 * Lists three section types, JNY, WALK and TRSF, with values equal to their names. fromValue
 * throws IllegalArgumentException for any string outside these three.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIReconstructionSectionType(val value: String) {
    JNY("JNY"),
    WALK("WALK"),
    TRSF("TRSF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIReconstructionSectionType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
