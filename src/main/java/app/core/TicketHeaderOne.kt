/*
 * Holds an optional background and four edge values.
 */
package app.core

data class TicketHeaderOne(
    val background: Background2?,
    val left: Sentinel,
    val top: Sentinel,
    val right: Sentinel,
    val bottom: Sentinel,
)
