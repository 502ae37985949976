package app.core

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web view showing the state's HTML document. onCreated sets the new web view up before the
 * document loads; with captureBackPresses, back goes back in the web view's history first.
 */
@Composable
fun WebViewContent(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    onCreated: (WebView) -> Unit = {},
) {
    var webView by remember { mutableStateOf<WebView?>(null) }
    var canGoBack by remember { mutableStateOf(false) }
    BackHandler(enabled = captureBackPresses && canGoBack) {
        webView?.goBack()
    }
    val data = state.content.data
    AndroidView(
        factory = { context ->
            WebView(context).also { view ->
                onCreated(view)
                webView = view
                view.viewTreeObserver.addOnDrawListener { canGoBack = view.canGoBack() }
            }
        },
        modifier = modifier,
        update = { view ->
            // The document is loaded again only when it changed.
            if (view.tag != data) {
                view.tag = data
                view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            }
        },
    )
}
