/*
 * A content element that pairs text with a TextStyle. Two elements are equal when both the text
 * and the style are equal.
 */
package app.core

class TextElement(text: String, val textProperties: TextStyle) : ContentElement {
    val text: CharSequence = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false
        if (text != other.text) return false
        if (textProperties != other.textProperties) return false
        return true
    }

    /**
     * The hash uses the same two fields as equals, so equal elements hash alike.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + textProperties.hashCode()

    override fun toString(): String = "TextElement(text=$text, textProperties=$textProperties)"
}
