package app.core

/**
 * A column of a header row: content, or empty space; the columns share the row's width by weight.
 */
sealed class LayoutElement {
    data class Content(
        val content: ContentElement,
        val weight: Int,
        val margin: Insets = Insets(),
    ) : LayoutElement()

    data class Spacer(val weight: Int) : LayoutElement()
}
