package de.rendavia.mticket.fragment.web

import android.webkit.WebViewClient

/** The WebViewClient of the shop's web screens; the object graph injects nothing into it. */
open class EosWebViewClient : WebViewClient()
