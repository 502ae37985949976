package app.core

/**
 * Ticket shown in a web view; needsJavaScript defaults to false.
 */
data class WebViewTicketUi(
    val header: TicketHeader3,
    val pageContent: List<String>,
    val backgroundImage: ImageData?,
    val headerAsOverlay: Boolean,
    val topBar: TicketTopBar?,
    val needsJavaScript: Boolean = false,
)
