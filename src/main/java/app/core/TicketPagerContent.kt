/*
 * Renders one page of a web-view ticket pager. The page index picks the content, and whether a
 * background image exists and whether JavaScript is needed are passed to TicketWebView.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class TicketPagerContent(private val state: WebViewTicketUi) : ComposeItemContent<PagerScope> {
    @Composable
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // An index outside pageContent throws.
        TicketWebView(data = state.pageContent[page], state.backgroundImage != null,
            state.needsJavaScript)
    }
}
