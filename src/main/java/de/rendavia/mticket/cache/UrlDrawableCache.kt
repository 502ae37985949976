/*
 * Builds a request from the given URL and image view, then passes it to a loader taken from the
 * view's context.
 */
package de.rendavia.mticket.cache

import android.widget.ImageView
import app.core.np2
import app.core.v50

object UrlDrawableCache {
    @JvmStatic
    fun getDrawable(url: String, imgView: ImageView) {
        val loader = v50.a(imgView.context)
        val request = np2.a(imgView.context).apply {
            c = url
            c(imgView)
            b()
        }.a()
        loader.a(request)
    }
}
