package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
* Defines how to display a content.
*/
@Serializable
enum class HCIContentStyleDisplayMode(val value: String) {
    // Displays the content in a collapsed state, so the user needs to interact with the content to open it.
    COL("COL"),
    // Displays the content in an expanded state, so that the user can see the content directly.
    EXP("EXP"),
    // The client should not show the content directly. It could be shown if the user opens a different page to show all available content.
    HIDE("HIDE"),
    // Displays the content as an interactive link styled like any other interactive object, a link to the content. The label for the link must be provided with the response to enable the client to show it.
    INT("INT");

    /**
     * Returns the wire value; it matches the constant name for every entry here.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Matching is exact and case-sensitive: an unknown or lowercase string throws
         * IllegalArgumentException rather than returning null.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: ${value}")
    }
}
