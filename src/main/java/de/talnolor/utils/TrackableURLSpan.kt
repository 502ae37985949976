/*
 * A URL span that, when clicked, records its optional tracking key through Webbug before the
 * normal link handling. It also carries the key through parceling.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import android.text.style.URLSpan
import android.view.View
import de.talnolor.tracking.Webbug

/**
 * Link span which stores a tracking key and tracks it when the link is clicked.
 */
open class TrackableURLSpan : URLSpan {

    protected val trackingKey: String?

    constructor(url: String?, trackingKey: String? = null) : super(url) {
        this.trackingKey = trackingKey
    }

    constructor(src: Parcel) : super(src) {
        // The key is read after super has consumed the URLSpan fields, matching the order in
        // writeToParcel. Changing either order would misread the parcel.
        trackingKey = src.readString()
    }

    override fun onClick(widget: View) {
        // Without a key, the link is only opened and not tracked.
        trackingKey?.let { Webbug.trackEvent(it) }
        super.onClick(widget)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(trackingKey)
    }

    companion object {
        @JvmField
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any> {
            override fun createFromParcel(`in`: Parcel): Any {
                return TrackableURLSpan(`in`)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }
    }
}
