/*
 * Fetches the message set for the current language. It first requests an encrypted static
 * resource, and if that does not yield messages it posts an empty JSON object to the message
 * service. The static path sends Basic authorization when dto carries htaccess, decrypts the body
 * with a key built from the client configuration, converts it to text and parses it as
 * MessagesResponseDto. Errors thrown by the fallback request are not caught here.
 */
package app.core

import android.util.Log
import de.rendavia.mobileservice.messages.dto.MessagesRequestDto
import de.rendavia.mobileservice.messages.dto.MessagesResponseDto
import de.rendavia.mobileservice.messages.resource.MessageResource
import de.rendavia.mobileservice.messages.resource.MessageStaticResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

class MessagesRequestHandler(
    private val client: MobileServiceKtorClient,
    private val languageProvider: LanguageProvider
) : MessagesRequestSource {

    override suspend fun getMessages(dto: MessagesRequestDto): ApiResult.DataResult<MessagesResponseDto> {
        val httpClient = client.getClient()
        val message = MessageStaticResource(
            languageProvider.currentLanguage
        )
        val httpResponse = httpClient.get(message) {
            val htaccess = dto.htaccess
            if (htaccess != null) {
                header("Authorization", "Basic $htaccess")
            }
        }
        // A non-success status, a null decryption result or a failure while converting or parsing
        // skips this block and moves on to the service request.
        if (httpResponse.status.isSuccess()) {
            val decrypted =
                CryptoUtils.decrypt(
                    httpResponse.body<ByteArray>(),
                    CryptoUtils.key(client.configuration.key)
                )
            if (decrypted != null) {
                try {
                    val string = CryptoUtils.toText(decrypted)
                    return ApiResult.DataResult(
                        data = Json.decodeFromString(
                            deserializer = MessagesResponseDto.serializer(),
                            string = string
                        ),
                        statusCode = httpResponse.status.value
                    )
                } catch (e: Throwable) {
                    // Logging instead of rethrowing is what lets an unreadable static payload fall
                    // through to the service request.
                    Log.e("MessageRequestHandler", "Static Request failed", e)
                }
            }
        }
        // static messages unavailable or unreadable: request them from the service
        val client =
            client.getClient()
        val resource = MessageResource()
        val request = client.post(resource) {
            setBody("{}")
        }
        return ApiResult.DataResult(
            data = request.body<MessagesResponseDto>(),
            statusCode = request.status.value
        )
    }
}
