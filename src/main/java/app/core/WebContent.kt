/*
 * Web content as one of three cases: nothing, raw data with its base URL, encoding, MIME type and
 * history URL, or a URL with optional extra HTTP headers.
 */
package app.core

sealed class WebContent {
    object Empty : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String?,
        val encoding: String,
        val mimeType: String?,
        val historyUrl: String?
    ) : WebContent()

    data class Url(
        val url: String? = null,
        val additionalHttpHeaders: Map<String, String?>? = null
    ) : WebContent()
}
