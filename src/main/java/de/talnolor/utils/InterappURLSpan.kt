package de.talnolor.utils

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import de.talnolor.app.WebViewActivity
import de.talnolor.tracking.Webbug

/**
 * URLSpan for websites which are opened within the app in an [WebViewActivity].
 *
 * @param url The URL to open.
 * @param trackingKey If passed, a tracking event will be fired with this value as the key when the span is clicked.
 */
class InterappURLSpan : TrackableURLSpan {

    constructor(url: String?, trackingKey: String? = null) : super(url, trackingKey)

    override fun onClick(widget: View) {
        val uri = Uri.parse(url)
        // Only URIs accepted by isUriValid open in WebViewActivity, and only this path fires the
        // tracking event here; every other URI is handed to the superclass click handling.
        if (WebContentUtils.isUriValid(widget.context, uri)) {
            trackingKey?.let { Webbug.trackEvent(it) }
            widget.context.startActivity(
                Intent(widget.context, WebViewActivity::class.java)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        } else { // fallback to browser
            super.onClick(widget)
        }
    }

    /**
     * Restores the span from a Parcel; CREATOR below calls this constructor.
     */
    constructor(src: Parcel) : super(src)

    companion object {
        @Suppress("UNUSED")
        @JvmField
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any?> {
            override fun createFromParcel(source: Parcel): Any? {
                return InterappURLSpan(source)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }
    }

}
