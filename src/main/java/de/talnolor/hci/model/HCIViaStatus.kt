/*
 * Serializable enum of four status codes, each holding its own string; toString returns that
 * string.
 */
package de.talnolor.hci.model

@kotlinx.serialization.Serializable
enum class HCIViaStatus  (val value: String) {

    EXR("EXR"),
    NER("NER"),
    NEXR("NEXR"),
    NXR("NXR");


    override fun toString(): kotlin.String {
        return this.value
    }
    companion object {
        /**
         * Searches values() in turn; any string that matches no code, such as "ABC", throws
         * IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        fun fromValue(v: kotlin.String): HCIViaStatus = values().find { it -> it.value == v } ?: throw IllegalArgumentException("Illegal value: $v")
    }
}
