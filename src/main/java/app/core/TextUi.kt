/*
 * Holds text content for a row layout: the text, its properties, its row weight and its padding.
 * Equality and hashing use these same four values.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues

internal class TextUi(
    val text: String,
    val textProperties: TextProperties,
    override val rowWeight: Int,
    override val padding: PaddingValues
) : ContentLambda {
    /**
     * Two instances are equal only when all four values match. A new field must be added here and
     * in hashCode together, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextUi) return false

        if (text != other.text) return false
        if (textProperties != other.textProperties) return false
        if (rowWeight != other.rowWeight) return false
        if (padding != other.padding) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields in order, each step multiplying the running result by 31.
        var result = text.hashCode()
        result = 31 * result + textProperties.hashCode()
        result = 31 * result + rowWeight
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextUi(text=$text, textProperties=$textProperties, rowWeight=$rowWeight, padding=$padding)"
    }
}
