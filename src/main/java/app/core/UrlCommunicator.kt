/*
 * Fetches a URL with a one-shot Ktor Android client as a GET request with a JSON content type, and
 * passes the raw body bytes to parseResponse. Errors that isRetryable rejects, except
 * cancellation, turn into a null result. Retryable errors and cancellations are rethrown to the
 * caller.
 */
package app.core

import android.content.Context
import de.talnolor.hci.model.HCIResult
import de.talnolor.net.hci.ConnectivityChecker
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import java.util.concurrent.CancellationException

/** HTTP connectivity checker that fetches URLs directly. */
internal class UrlCommunicator(context: Context) : ConnectivityChecker(context) {

    suspend fun executeRequest(url: String): HCIResult? {
        try {
            // A new client is created for each call. The finally block closes it even when reading
            // or parsing the body throws.
            val client = HttpClient(Android, ClientConfigBlock(DefaultClientConfig))
            try {
                val request = HttpRequestBuilder()
                request.url(url)
                request.headers.e("Content-Type", "application/json;charset=UTF-8")
                request.f(RequestMethod.GET)
                val stmt = HttpStatement(request, client)
                val r = stmt.b()
                val call = r.call
                call.body<ByteArray>().let {
                    // This return inside let exits the function, and the finally block still runs
                    // first.
                    return parseResponse(url, it)
                }
            } finally {
                client.close()
            }
        } catch (e: Exception) {
            // CancellationException is rethrown even when it is not retryable, so cancellation
            // propagates.
            if (!e.isRetryable() && e !is CancellationException) return null
            else throw e
        }
    }
}
