package de.rendavia.mticket.helper

import android.content.Context
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import javax.inject.Inject

/**
 * Loads remote images (product and payment method logos) through Coil, the app's image loader.
 */
class CoilDrawableWrapper @Inject constructor(private val context: Context) {

    /**
     * The drawable at [url], or null when there is no url or it cannot be loaded.
     */
    suspend fun getDrawableFromUrl(url: String?): Drawable? {
        if (url.isNullOrEmpty()) return null
        val request = ImageRequest.Builder(context).data(url).build()
        return context.imageLoader.execute(request).drawable
    }
}
