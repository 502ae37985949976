/*
 * Returns a key string for an image Uri. android.resource uris get the uiMode night bits appended,
 * for example -32 in night mode, while other uris use their plain string.
 */
package app.core

import android.net.Uri

class ImageUriKeyer : j83<Uri> {
    override fun a(data: Uri, options: mm4): String {
        val s: String
        if (data.scheme == "android.resource") {
            // resource uris resolve differently in night mode
            val configuration = options.a.resources.configuration
            s = "$data-${configuration.uiMode and 0x30}"
        } else {
            s = data.toString()
        }
        return s
    }
}
