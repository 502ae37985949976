package app.core

import android.app.Activity
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Reports a page's loading progress and title to its [listener]; a page that opens a new window
 * gets it in a custom tab (browser).
 */
class ProgressWebChromeClient(
    private val activity: Activity,
    private val customTabs: CustomTabsBinder,
    private val listener: Listener,
) : WebChromeClient() {

    interface Listener {
        fun onProgressChanged(progress: Int)

        fun onTitleChanged(title: String?)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        listener.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        listener.onTitleChanged(title)
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The link of the new window is read from the clicked element.
        val url = view.hitTestResult.extra ?: return false
        val builder = CustomTabsIntent.Builder()
        customTabs.client?.newSession(null)?.let { builder.setSession(it) }
        builder.build().launchUrl(activity, Uri.parse(url))
        return false
    }
}
