package app.core

import de.talnolor.spf.service.ErrorDto
import de.talnolor.spf.service.MobileEntitlementMetaDataCollection
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

class ApiClient(config: ServerConfig, httpClient: HttpClient) {

    val config: ServerConfig = config
    var httpClient: HttpClient = httpClient
    var accessTokenProvider: suspend () -> String? = { null }

    /** The signed-in customer's token; null while nobody is signed in. */
    suspend fun loginStateProvider(): String? = accessTokenProvider()

    /**
     * Computed once at construction, so later config changes don't alter it.
     */
    val baseUrl: String = "${config.serverUrl}/api/b2c/m/v1"

    /**
     * Authorization is sent only when the provider returns a token; with the default provider
     * every request goes out anonymous.
     */
    suspend fun applyHeaders(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        val token = accessTokenProvider()
        if (token != null) {
            builder.header("Authorization", "Bearer $token")
        }
        builder.header("Accept-Language", config.language)
    }

    suspend fun buildServerError(response: HttpResponse): Result.ServerError {
        // An unreadable error body is reported without details.
        val dto: ErrorDto? = try {
            response.body<ErrorDto>()
        } catch (e: Exception) {
            null
        }
        response.status.value
        return Result.ServerError(dto)
    }

    /**
     * Cancellation is rethrown before the generic catch so coroutine cancellation keeps
     * propagating and never becomes a Failure result.
     */
    suspend fun <T : Any> withErrorHandling(block: suspend () -> T): Result<T> =
        try {
            Result.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpErrorResponse) {
            buildServerError(e.response)
        } catch (e: ResponseException) {
            buildServerError(e.response)
        } catch (e: Exception) {
            Result.Failure(e)
        }

    /**
     * Sends [body] (none for [EmptyContent]) with the headers of [applyHeaders] and reads the
     * answer as [T]; errors come back as a [Result] instead of being thrown.
     */
    suspend inline fun <reified T : Any> suspendResults(method: HttpMethod, url: String, body: Any): Result<T> =
        withErrorHandling {
            httpClient.request(url) {
                this.method = method
                applyHeaders(this)
                setBody(body)
            }.body<T>()
        }

    suspend inline fun <reified T : Any> apiCall(url: String, body: Any = EmptyContent): Result<T> =
        suspendResults(HttpMethod.Get, url, body)

    /**
     * Loads the entitlements of the signed-in user (or of [deviceId]). The server answers 401
     * when it knows no user, and tags the list with an ETag that the next request sends back; it
     * answers 304 when the list is unchanged since [etag], which, like 401, brings no list.
     */
    suspend fun loadEntitlements(deviceId: String?, etag: String?): Result<AuthState> = withErrorHandling {
        val response = httpClient.get("$baseUrl/entitlement") {
            expectSuccess = false
            applyHeaders(this)
            deviceId?.let { parameter("deviceId", it) }
            etag?.let { header(HttpHeaders.IfNoneMatch, it) }
        }
        when {
            response.status == HttpStatusCode.Unauthorized || response.status == HttpStatusCode.NotModified -> AuthState.Anonymous
            response.status.isSuccess() ->
                AuthState.Authorized(response.body<MobileEntitlementMetaDataCollection>(), response.headers[HttpHeaders.ETag])
            else -> throw HttpErrorResponse(response)
        }
    }

    sealed class AuthState {
        object Anonymous : AuthState()
        class Authorized(val entitlements: MobileEntitlementMetaDataCollection, val token: String?) : AuthState()
    }

    class HttpErrorResponse(val response: HttpResponse) : Exception()

    sealed class Result<out T> {
        class Success<T : Any>(val payload: T) : Result<T>()
        class Failure(cause: Exception) : Result<Nothing>() {
            val cause: Throwable = cause
        }
        class ServerError(val dto: ErrorDto?) : Result<Nothing>() {
            /**
             * Null when there is no body, no error list or an empty list.
             */
            fun firstErrorCode(): String? = dto?.errors?.firstOrNull()?.errorCode
        }
    }
}
