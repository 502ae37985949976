package de.talnolor.utils

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import de.talnolor.common.R
import android.text.method.LinkMovementMethod
import app.core.StringConcat

/*
 * Utility functions which handle URL-specific web content.
 */

/**
 * get [String] in html href element
 *
 * @receiver [String] to be referenced
 * @param url URL the link points to
 * @return Any [String] as html-formatted link to [url], or the receiver itself if [url] is null
 */
fun String.asHref(url: String?) =
    if (url != null) StringConcat.concat("<a href=\"", url, "\">", this, "</a>") else this

/**
 * Helper function which derives the target URL from the "url" query parameter of a [Uri].
 *
 * @return Target URL [String] for a Uri.
 */
fun Uri.getTargetUrl(): String? {
    // Null when the parameter is absent.
    return getQueryParameter("url")
}

/**
 * Helper function which specifies, whether the [Uri] is valid to be checked for
 * a target url.
 *
 * @param context Current scope context
 * @param uri The [Uri] to be checked
 * @return True, if a target url is expected on the [Uri]
 */
fun isUriValid(context: Context, uri: Uri?) = with(uri) {
    // Both the app's inter-app scheme and the host "webview" must match; a null uri gives false.
    this != null && scheme == context.getString(R.string.haf_inter_app_scheme) &&
            "webview" == host
}

/**
 * extracts [URLSpan] from a given [String],
 * Processes link to extract the target URI.
 *
 * @param context The context needed to check the inter-app scheme
 * @param text The [String] which may contain marked [URLSpan]
 * @param stripWebViewLinks Flag to decide, wether a webview link should skip interapp-redirect:
 * A [Uri] or [URLSpan] leading to webview will directly target the url embedded inside.
 * All other [URLSpan]s will be replaced by [InterappURLSpan].
 * @param trackingKey Tracking key
 * @return [SpannableString] which may be interpreted from [android.text.Html]
 */
@JvmOverloads
fun linkifyHtml(
    context: Context,
    text: String,
    stripWebViewLinks: Boolean,
    trackingKey: String? = null
): SpannableString {
    val spanned = TalnolorTextUtils.fromHtmlNotNull(text)
    // Every span type is collected, not only links, so formatting such as bold carries over into
    // the copy.
    val list = spanned.getSpans(0, spanned.length, Any::class.java)
    // A fresh copy of the plain text lets link spans be swapped while the offsets from the parsed
    // text stay valid.
    val spannableString = SpannableString(spanned.toString())
    for (span in list) {
        val spanToApply: Any = if (span is URLSpan) {

            val uri = Uri.parse(span.url)
            when {
                // if given a webview url, link directly to the url embedded inside
                stripWebViewLinks && isUriValid(context, uri) -> TrackableURLSpan(
                    uri.getTargetUrl(),
                    trackingKey
                )

                else -> InterappURLSpan(uri.toString(), trackingKey)
            }

        } else span
        spannableString.setSpan(
            spanToApply,
            spanned.getSpanStart(span),
            spanned.getSpanEnd(span),
            0
        )
    }
    return spannableString
}

/**
 * function to set html-formatted text to a TextView and enable the handling of links
 *
 * @param textView to set the text and enable the movement method
 * @param text Formatted [String] according to [android.text.Html]
 * @param trackingKey Tracking key to match links
 */
@JvmOverloads // java-compatiblity
fun setHtmlText(textView: TextView?, text: String, trackingKey: String? = null) {
    if (textView == null) return
    // stripWebViewLinks is false, so every link is routed through InterappURLSpan.
    textView.text = linkifyHtml(textView.context, text, false, trackingKey)
    textView.movementMethod = LinkMovementMethod.getInstance()
    // Must follow the movement method, which makes the view clickable again; links still respond
    // because the movement method handles touches.
    textView.isClickable = false
    textView.isLongClickable = false
}

/** The functions above as members of WebContentUtils, the name the Java and Kotlin callers use. */
object WebContentUtils {
    @JvmStatic
    fun getTargetUrl(self: Uri): String? = self.getTargetUrl()

    @JvmStatic
    fun isUriValid(context: Context, uri: Uri?) = de.talnolor.utils.isUriValid(context, uri)

    @JvmStatic
    @JvmOverloads
    fun linkifyHtml(context: Context, text: String, stripWebViewLinks: Boolean, trackingKey: String? = null): SpannableString = de.talnolor.utils.linkifyHtml(context, text, stripWebViewLinks, trackingKey)

    @JvmStatic
    @JvmOverloads // java-compatiblity
    fun setHtmlText(textView: TextView?, text: String, trackingKey: String? = null) = de.talnolor.utils.setHtmlText(textView, text, trackingKey)
}
