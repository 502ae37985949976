/*
 * Acts as a WebView factory for a fixed URL: each call creates a new view, applies dark mode,
 * enables JavaScript and multiple windows, then starts loading.
 */
package app.core

import android.content.Context
import android.webkit.WebView

import de.talnolor.utils.extension.setupDarkmode

class WebViewCreator(private val url : String) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        webView.setupDarkmode()
        webView.webChromeClient = DefaultWebChromeClient()
        webView.settings.apply {
            javaScriptEnabled = true
            setSupportMultipleWindows(true)
        }
        webView.loadUrl(url)

        return webView
    }
}
