/*
 * onAttach applies the title and the refresh action from the arguments, and onCreateView
 * configures the web view, calls the onWebViewCreated hook and then loads the URL. Progress and
 * page titles come back through a ProgressWebChromeClient listener. A Custom Tabs service
 * connection shared with that client is bound from onStart to onStop, and the view references are
 * cleared in onDestroyView.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.browser.customtabs.CustomTabsClient
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ViewUtils

/**
 * Screen showing a web page. Its arguments (keys `de.talnolor.framework.WebViewScreen.*`, as its
 * callers put them) give the URL and the title, request headers or post data, the tracking key and
 * the options: a refresh action, dark pages, links and new windows handed to other apps.
 */
open class WebViewFragment : MenuActionFragment() {
    /** Collects the arguments of a web screen, starting with its URL. */
    class Builder(url: String) {
        /**
         * Only the URL is set, so every other option is absent and reads as its default: false for
         * the flags, and no title, headers or post data.
         */
        val bundle = Bundle().apply { putString(URL, url) }
    }

    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    val customTabsConnection = CustomTabsBinder()
    /**
     * True only after a successful bind in onStart, so onStop unbinds only a connection that was
     * actually bound.
     */
    var customTabsBound = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments an empty bundle is read, which gives no title and no refresh action.
        val args = arguments ?: Bundle()
        args.getString(TITLE)?.let { setTitle(it) }
        if (args.getBoolean(SHOW_REFRESH_BUTTON, false)) {
            addSimpleMenuAction(R.string.haf_action_refresh, R.drawable.haf_action_refresh, 0) { webView?.reload() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_screen_webview, container, false)
        val args = arguments ?: Bundle()
        progressBar = view.findViewById(R.id.progress_webview)
        val web = view.findViewById<WebView>(R.id.webview)
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // This setting exists from API 33, so on older devices the dark option has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            web.settings.isAlgorithmicDarkeningAllowed = args.getBoolean(EXTRA_ENABLE_DARK_MODE, false)
        }
        // A plain WebViewClient keeps link navigation inside this web view.
        web.webViewClient = if (args.getBoolean(CALL_EXTERNAL_BROWSER, false)) InAppWebViewClient(requireActivity()) else WebViewClient()
        web.webChromeClient = ProgressWebChromeClient(requireActivity(), customTabsConnection, object : ProgressWebChromeClient.Listener {
            override fun onProgressChanged(progress: Int) {
                progressBar?.let {
                    // The bar is hidden at 100 and shown below it; for example, at 40 it is shown
                    // with a progress of 40.
                    ViewUtils.setVisible(it, progress != 100)
                    it.progress = progress
                }
            }

            override fun onTitleChanged(title: String?) {
                // A title from the arguments takes precedence over the page's own title.
                if (args.getString(TITLE) == null && title != null) setTitle(title)
            }
        })
        // This runs before any load, so a subclass's JavaScript interface is already present for
        // the first page.
        onWebViewCreated(web)
        val url = args.getString(URL).orEmpty()
        val postData = args.getString(POST_DATA)
        @Suppress("UNCHECKED_CAST")
        val headers = args.getSerializable(HEADERS) as? Map<String, String>
        // Post data takes precedence over headers: with both set, the URL is posted as UTF-8 bytes
        // and the headers are not sent.
        when {
            postData != null -> web.postUrl(url, postData.toByteArray())
            headers != null -> web.loadUrl(url, headers)
            else -> web.loadUrl(url)
        }
        return view
    }

    /** Lets a subclass set up the web view (e.g. its JavaScript interface) before the page loads. */
    protected open fun onWebViewCreated(web: WebView) {
    }

    override fun onStart() {
        super.onStart()
        customTabsBound = CustomTabsClient.bindCustomTabsService(requireContext(), "com.android.chrome", customTabsConnection.serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so returning to the screen counts again.
        arguments?.getString(EXTRA_TRACKING_KEY)?.let { Webbug.trackScreen(requireActivity(), it) }
    }

    override fun onStop() {
        super.onStop()
        if (customTabsBound) requireContext().unbindService(customTabsConnection.serviceConnection)
        customTabsBound = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These are cleared along with the view hierarchy, so the refresh action and the progress
        // callbacks find null afterwards.
        webView = null
        progressBar = null
    }

    companion object {
        const val URL = "de.talnolor.framework.WebViewScreen.URL"
        const val TITLE = "de.talnolor.framework.WebViewScreen.TITLE"
        const val HEADERS = "de.talnolor.framework.WebViewScreen.HEADERS"
        const val POST_DATA = "de.talnolor.framework.WebViewScreen.POST_DATA"
        const val SHOW_REFRESH_BUTTON = "de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON"
        const val EXTRA_ENABLE_DARK_MODE = "de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE"
        const val CALL_EXTERNAL_BROWSER = "de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER"
        const val EXTRA_TRACKING_KEY = "de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY"

        /** A web screen for the given URL. */
        @JvmStatic
        fun newInstance(url: String): WebViewFragment = WebViewFragment().apply { arguments = Builder(url).bundle }
    }
}
