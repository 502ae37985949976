/*
 * Defines cropping failures as a sealed hierarchy, so a when over CropException can cover
 * cancellation, decode failures and sampled-load failures.
 */
package app.core

import android.net.Uri

sealed class CropException(message: String) : Exception(message) {

    class CropCancelledException : CropException("crop: cropping has been cancelled by the user") {
        companion object {
            private const val serialVersionUID: Long = -6896269134508601990L
        }
    }

    class CropDecodeException(uri: Uri) : CropException("crop: Failed to decode image: $uri") {
        companion object {
            private const val serialVersionUID: Long = 3516154387706407275L
        }
    }

    /**
     * The Uri and the detail are on separate lines joined by CRLF; a null msg prints as "null".
     */
    class CropSampleException(uri: Uri, msg: String?) :
        CropException("crop: Failed to load sampled bitmap: $uri\r\n$msg") {
        companion object {
            private const val serialVersionUID: Long = 7791142932960927332L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 4933890872862969613L
    }
}
