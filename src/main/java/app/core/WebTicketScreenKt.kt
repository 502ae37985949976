/*
 * Shows a ticket's page strings in web views together with its header. WebViewTicketScreen
 * overlays or stacks the header according to headerAsOverlay. TicketScreenWebView draws an
 * optional cropped background image, then either one web view for a single page or a pager with an
 * indicator, and TicketWebView makes the view transparent when that image lies behind it.
 */
package app.core

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun TicketWebView(data: String, transparent: Boolean, javaScript: Boolean) {
    val content = remember { WebViewState(WebContentData(data = data)) }
    // remember keeps one state across recompositions; assigning the content on every pass lets a
    // changed data string replace the one captured at creation.
    content.content = WebContentData(data = data)
    val modifier = Modifier.fillMaxSize()
    WebViewContent(
        state = content,
        modifier = modifier,
        captureBackPresses = false
    ) { view: WebView ->
        if (transparent) {
            // Callers pass true when a background image exists, so the web view must not paint
            // over it.
            view.setBackgroundColor(Color.Transparent.toArgb())
        }
        view.settings.javaScriptEnabled = javaScript
    }
}

@Composable
fun WebViewTicketScreen(
    ticket: WebViewTicketUi,
    modifier: Modifier = Modifier,
    ticketAction: (String) -> Unit
) {
    TicketScaffold(ticket.topBar, ticketAction) {
        // Box draws children in order, so the header drawn second lies over the web view; the
        // Column instead stacks it above.
        if (ticket.headerAsOverlay) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                TicketScreenWebView(ticket)
                TicketScreenHeader(ticket.header)
            }
        } else {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TicketScreenHeader(ticket.header)
                TicketScreenWebView(ticket)
            }
        }
    }
}

@Composable
fun TicketScreenHeader(header: TicketHeader, modifier: Modifier = Modifier) {
    // Header types other than these two draw nothing.
    when (header) {
        is TicketHeader.TicketHeaderImage -> {
            TicketHeaderTwo(header, modifier)
        }

        is TicketHeader.TicketHeaderLayout -> {
            TicketHeaderOne(header, modifier)
        }

        else -> {}
    }
}

@Composable
fun TicketScreenWebView(ticket: WebViewTicketUi, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ticket.backgroundImage?.asPainter()?.let { painter ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Exactly one page skips the pager; any other count, including zero, goes to the pager
        // branch.
        when (val pageCount = ticket.pageContent.size) {
            1 -> {
                TicketWebView(
                    ticket.pageContent.first(),
                    ticket.backgroundImage != null,
                    ticket.needsJavaScript
                )
            }

            else -> {
                val pagerState = rememberPagerState { ticket.pageContent.size }

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    TicketPagerContent(ticket).invoke(this, page)
                }
                // Placed in the same Box after the pager, so it overlays the pages at the bottom
                // centre with 16 dp padding.
                PagerIndicator(
                    pagerState, pageCount,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                )
            }
        }
    }
}
