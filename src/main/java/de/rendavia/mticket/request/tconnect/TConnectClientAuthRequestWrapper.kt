/*
 * Obtains an access token for a client id and delivers it through a callback or returns it from a
 * suspend call. Both paths call createAccessToken, read the status on the main dispatcher and
 * accept only HTTP 200. Cancellation is rethrown; any other exception becomes a -1 failure or a
 * null result.
 */
package de.rendavia.mticket.request.tconnect

import app.core.TConnectRequestHandler
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthRequestDto
import de.rendavia.mticket.TickeosLibraryAccessTokenCallback
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.utils.CoDispatchers
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TConnectClientAuthRequestWrapper(
    private val tConnectRequestHandler: TConnectRequestHandler,
    private val coDispatchers: CoDispatchers,
    private val scope: CoroutineScope,
) {
    fun getTConnectClientAuth(clientId: String, accessTokenCallback: TickeosLibraryAccessTokenCallback) {
        // Runs in the injected scope, so cancelling that scope also cancels requests still
        // pending.
        scope.launch {
            // Set once a callback has been entered, so an exception thrown from inside a callback
            // is only logged and does not trigger a second, failure callback.
            var delivered = false
            try {
                val response = tConnectRequestHandler.createAccessToken(TConnectClientAuthRequestDto(clientId))
                withContext(coDispatchers.main) {
                    delivered = true
                    val statusCode = response.statusCode
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        accessTokenCallback.onAccessTokenAvailable(response.value.accessToken)
                    } else {
                        accessTokenCallback.onAccessTokenRequestFailed(statusCode)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown first because the Throwable catch below would otherwise swallow
                // cancellation.
                throw e
            } catch (e: Throwable) {
                // Anything thrown before a callback was reached reports failure with -1 on the
                // main dispatcher.
                if (delivered) {
                    LogCat.stackTrace(TAG, e)
                } else {
                    withContext(coDispatchers.main) {
                        accessTokenCallback.onAccessTokenRequestFailed(-1)
                    }
                }
            }
        }
    }

    suspend fun getTConnectClientAuth(clientId: String): String? {
        try {
            val response = tConnectRequestHandler.createAccessToken(TConnectClientAuthRequestDto(clientId))
            // The status is read on the main dispatcher, and a non-200 status yields null. Thrown
            // errors are logged and also end in null through the final return.
            return withContext(coDispatchers.main) {
                val statusCode = response.statusCode
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    response.value.accessToken
                } else {
                    null
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogCat.stackTrace(TAG, e)
        }
        return null
    }

    companion object {
        private const val TAG = "TConnectClientAuthRequestWrapper"
    }
}
