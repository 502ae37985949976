package app.core

import androidx.compose.ui.unit.Dp

/** What an element of a header row shows: the same slot contents as the slots of a header layout. */
typealias HeaderSlotContent = ContentLambda

/**
 * The basic properties of a "row" of slot contents in a header.
 *
 * @param height the height of the row
 * @param elements the elements of this row
 * @param background the background of this row or `null`
 */
data class HeaderRow(
    val height: Dp,
    val elements: List<HeaderSlotContent>,
    val background: Background?
)
