/*
 * Serializable enum of three validity codes, each printing its own string through toString.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITrainCompositionValidity constructor(val value: String) {
    A("A"),
    B("B"),
    D("D");


    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCITrainCompositionValidity {
            // Linear scan over every constant; an unknown string such as "C" throws
            // IllegalArgumentException instead of returning null.
            for (e in HCITrainCompositionValidity.values()) if (e.value == value) return e
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
