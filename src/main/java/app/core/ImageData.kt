package app.core

/**
 * An image a ticket shows: the decoded bytes of an entry of the ticket's images map
 * ([ImageResolver]), or a resource image of the app.
 */
sealed class ImageData {
    class ByteArrayImageData(val bytes: ByteArray) : ImageData() {
        override fun equals(other: Any?): Boolean =
            other is ByteArrayImageData && bytes.contentEquals(other.bytes)

        override fun hashCode(): Int = bytes.contentHashCode()
    }

    object RestImageData : ImageData()
}
