package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get

/**
 * Loads images over HTTP for the app's image views, through the HTTP cache as [CachePolicy] says.
 */
object ImageLoader {

    /**
     * The image at [url], scaled to [width] x [height] when both are above 0; a failure when it
     * cannot be loaded or is no image.
     */
    suspend fun loadImage(url: String, mode: CachePolicy.CacheMode, width: Int, height: Int): Result<Bitmap> = runCatching {
        val bytes = HttpClient(Android) { CachePolicy.configure(this, mode) }.use { it.get(url).body<ByteArray>() }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalArgumentException("no image at $url")
        if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
    }
}
