package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * the style of the text:
 * <ul>
 *
 * <li><code>"N" == type</code>: normal</li>
 *
 * <li><code>"B" == type</code>: bold</li>
 *
 * <li><code>"I" == type</code>: italic</li>
 *
 * <li><code>"U" == type</code>: underlined</li>
 *
 * <li><code>"BI" == type</code>: bold and italic</li>
 *
 * </ul>
 *
 */
@Serializable
enum class HCIStyleType(val value: String) {

    B("B"),
    BI("BI"),
    I("I"),
    N("N"),
    U("U");

    override fun toString(): String = value

    companion object {

        /**
         * matches the whole code exactly, so "BI" yields BI and never B or I; lowercase or unknown
         * codes throw IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String) =
            HCIStyleType.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
