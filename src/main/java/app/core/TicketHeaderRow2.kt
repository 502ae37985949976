package app.core

/** A row of a ticket header: its height (dp) and its columns, left to right. */
data class TicketHeaderRow2(
    val height: Int,
    val columns: List<LayoutElement>,
)
