package app.core

/**
 * As a data class, equality and copy cover height, elements and background.
 */
data class TicketHeaderRow(
    /**
     * Height of the row
     */
    val height: Int,

    /**
     * Elements that are part of this row.
     */
    val elements: List<TicketHeaderElement>,

    /**
     * Optional row background
     */
    val background: Background2? = null
)
