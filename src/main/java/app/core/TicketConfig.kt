package app.core

import java.time.Duration
import java.time.Instant

/**
 * What the ticket screen shows of one ticket: its validity, the warning time before the end, the
 * headers and pages with their styles, the background, the barcode and the top bar.
 */
data class TicketConfig(
    val ticketId: String,
    val validityBegin: Instant,
    val validityEnd: Instant,
    val purchaseDate: Instant,
    val warnTime: Duration,
    val headers: TicketHeaders,
    val pages: List<String>,
    val styles: TicketStyles,
    val background: ImageData?,
    val barcodeConfiguration: BarcodeSource,
    val isHeaderFixed: Boolean,
    val topBarConfig: TopBarConfig?,
)
