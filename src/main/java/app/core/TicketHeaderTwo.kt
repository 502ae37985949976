/*
 * Immutable data holding a list of rows and an optional background.
 */
package app.core

data class TicketHeaderTwo(
   val rows: List<TicketHeaderRow2>,
    val background: Background2?
)
