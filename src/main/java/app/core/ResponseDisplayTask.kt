/*
 * Renders a logged response body into the view model: image content types become a decoded bitmap,
 * and anything else becomes UTF-8 text.
 */
package app.core

import android.graphics.BitmapFactory
import de.talnolor.utils.logger.RequestLogEntry
import org.json.JSONException
import org.json.JSONObject

class ResponseDisplayTask(
    private val entry: RequestLogEntry,
    private val owner: RequestLogViewModel,
    private val body: ByteArray
) : Runnable {

    override fun run() {
        // Header names match regardless of case; without the header, the body is treated as text.
        val contentType = entry.responseHeaders?.entries?.find { (key, _) -> key.equals("content-type", ignoreCase = true) }?.value
        val contentIsImage = contentType?.startsWith("image/") == true
        if (contentIsImage) {
            // postValue lets this run off the main thread.
            owner.iconBitmap.postValue(BitmapFactory.decodeByteArray(body, 0, body.size))
        } else {
            var formattedBody = String(body, Charsets.UTF_8)
            try {
                // Indents by two spaces. Input that does not parse as an object, such as a JSON
                // array, keeps its raw text.
                formattedBody = JSONObject(formattedBody).toString(2)
            } catch (ignore: JSONException) {
            }
            owner.subtitleText.postValue(formattedBody)
        }
    }
}
