package app.core

/**
 * The header over a web ticket: slots around a middle column ([TicketHeaderOne]) or rows of
 * elements ([TicketHeaderTwo]).
 */
sealed class TicketHeader {
    data class TicketHeaderLayout(
        val background: Background2?,
        val start: ContentLambda?,
        val end: ContentLambda?,
        val top: ContentLambda?,
        val bottom: ContentLambda?,
    ) : TicketHeader()

    data class TicketHeaderImage(val header: TicketHeaderData) : TicketHeader()
}

/** What one slot of a [TicketHeader.TicketHeaderLayout] shows. */
sealed interface ContentLambda

/** A header of rows, stacked top to bottom over an optional background. */
data class TicketHeaderData(
    val rows: List<HeaderRow>,
    val background: Background2?,
)
