package app.core

import android.util.Base64

/**
 * Helper class to resolve image keys to their decoded [ImageData] representation
 * from the base64-encoded strings of the images map.
 */
class ImageResolver(private val images: Map<String, String>) {
    private val decodedImages = HashMap<String, ImageData>()

    fun getImage(key: String): ImageData {
        return decodedImages[key] ?: decode(key)
    }

    private fun decode(key: String): ImageData {
        // A key missing from the map throws IllegalArgumentException instead of returning null.
        val encoded = images[key]
            ?: throw IllegalArgumentException("The images map does not have the required image for key $key")
        return try {
            val raw = Base64.decode(encoded, Base64.DEFAULT)
            ImageData.ByteArrayImageData(raw)
        } catch (t: Throwable) {
            throw IllegalArgumentException("Invalid base64 for image with key $key", t)
        }
    }

}
