/*
 * Exposes an event's image as LiveData, loading the bitmap through the image loader with caching
 * enabled.
 */
package app.core

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import de.talnolor.data.Event

class EventModel(val event: Event) {
    val image: LiveData<ImageBitmap?> = liveData {
        // A missing URL or a failed load emits null, so observers still receive a value.
        val url = event.imageUrl ?: return@liveData emit(null)
        val bitmap = ImageLoader.loadImage(url, CachePolicy.CacheMode.ENABLED, -1, -1).getOrNull() ?: return@liveData emit(null)
        emit(bitmap.asImageBitmap())
    }
}
