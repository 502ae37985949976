/*
 * Summary events carrying a changed cart ticket count, a caught Throwable, or an error message
 * text.
 */
package de.rendavia.mticket.buyticket.summary

sealed class SummaryEvent {
    data class TicketsInCartChangedEvent(val changed: Int) : SummaryEvent()
    data class ThrowableEvent(val throwable: Throwable) : SummaryEvent()
    data class TicketsErrorEvent(val errorMessage: String) : SummaryEvent()
}
