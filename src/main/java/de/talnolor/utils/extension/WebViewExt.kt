package de.talnolor.utils.extension

import android.webkit.WebView
import de.rendavia.mticket.webview.DarkModeWebViewExtension

/** Darkens the web view's pages while the app is in night mode (where the WebView supports it). */
fun WebView.setupDarkmode() {
    DarkModeWebViewExtension().extend(this, context.resources.configuration.uiMode)
}
