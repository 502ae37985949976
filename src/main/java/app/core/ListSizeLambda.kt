/*
 * Reports the current size of the ticket UI's pageContent on every call.
 */
package app.core

class ListSizeLambda(
    private val state: WebViewTicketUi,
) : Function0<Int> {
    override fun invoke(): Int = state.pageContent.size
}
