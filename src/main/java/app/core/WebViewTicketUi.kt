/*
 * Bundles what a web-view ticket screen needs; JavaScript stays off unless requested.
 */
package app.core

data class WebViewTicketUi(
    val header: TicketHeader,
    val pageContent: List<String>,
    val backgroundImage: ImageData?,
    val headerAsOverlay: Boolean,
    val topBar: TopBarConfig?,
    val needsJavaScript: Boolean = false,
)
