package app.core

import androidx.compose.foundation.layout.PaddingValues

/**
 * The header over a web ticket: slots around a middle column ([TicketHeaderOne]) or rows of
 * elements ([TicketHeaderTwo]).
 */
sealed class TicketHeader {
    data class TicketHeaderLayout(
        val background: Background?,
        val start: ContentLambda?,
        val end: ContentLambda?,
        val top: ContentLambda?,
        val bottom: ContentLambda?,
    ) : TicketHeader()

    data class TicketHeaderImage(val header: TicketHeaderData) : TicketHeader()
}

/**
 * What one slot of a [TicketHeader.TicketHeaderLayout] or one element of a [HeaderRow] shows: its
 * share of the row width (rowWeight) and the padding inside its slot.
 */
interface ContentLambda {
    val rowWeight: Int
    val padding: PaddingValues
}

/** A header of rows, stacked top to bottom over an optional background. */
data class TicketHeaderData(
    val rows: List<HeaderRow>,
    val background: Background?,
)
