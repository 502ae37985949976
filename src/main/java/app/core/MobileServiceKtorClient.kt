package app.core


import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.content.TextContent
import io.ktor.serialization.kotlinx.json.json

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlinx.serialization.json.Json

/**
 * The [MobileServiceKtorClient] provides the ktor client for the mobile service API.
 * Every request gets language, host, date, authentication and signature headers.
 */
class MobileServiceKtorClient(
    configuration: ClientConfig,
    private val timeProvider: TimeProvider2,
    private val languageProvider: LanguageProvider,
    private val authProvider: AuthProvider,
) : HttpClientProvider {

    /**
     * Replaced by every recreate call, so it always holds the configuration of the current client.
     */
    var configuration: ClientConfig = configuration
        private set
    /**
     * Set by the init block, so getClient can be called as soon as the constructor returns.
     */
    private lateinit var client: HttpClient
    private val httpDateFormat = DateTimeFormatter.RFC_1123_DATE_TIME

    /**
     * Json format used for content negotiation, created on first use.
     */
    private val jsonFormat by lazy {
        Json { ignoreUnknownKeys = true }
    }

    /**
     * Get the current client instance.
     */
    override fun getClient(): HttpClient {
        return client
    }

    /**
     * Must stay below the jsonFormat declaration, because recreate reads that lazy delegate, which
     * would still be unset if this block ran first.
     */
    init {
        recreate(this.configuration)
    }

    /**
     * Recreates the underlying client with the given configuration.
     */
    fun recreate(config: ClientConfig) {
        this.configuration = config
        val previous = if (this::client.isInitialized) this.client else null

        this.client = HttpClient(OkHttp) {
            // Plugins for typesafe requests
            install(Resources)
            install(ContentNegotiation) {
                json(jsonFormat)
            }

            // Configure Ktor
            engine {
                pipelining = false
            }
            defaultRequest {
                url {
                    protocol = if (config.useHttps) URLProtocol.HTTPS else URLProtocol.HTTP
                    host = config.host
                    port = config.port
                }
                accept(ContentType.parse("application/json"))
                contentType(ContentType.Application.Json)
                if (config.apiKey != null) {
                    header("X-Api-Key", config.apiKey)
                }
                if (config.dialog != null) {
                    header("X-EOS-Dialog", config.dialog)
                }
            }
        }

        // Plugin for dynamic request headers
        this.client.plugin(HttpSend).intercept { request ->
            request.header(HttpHeaders.AcceptLanguage, languageProvider.currentLanguage)
            // The port is always included, even when it is the protocol default.
            request.header(HttpHeaders.Host, "${config.host}:${config.port}")

            // We always ship data in application/json format
            request.header(HttpHeaders.ContentType, "application/json; charset=utf-8")

            // Generate the X-Eos-Date header with current timestamp in HTTP header date format (utc)
            val currentTimestamp = httpDateFormat.format(timeProvider.now().atOffset(ZoneOffset.UTC))
            // Date and authentication headers are set before the signature is built, because it
            // reads them back from the request.
            request.header("X-Eos-Date", currentTimestamp)

            // Authentication headers
            authProvider.getAuth().forEach { header ->
                request.header(header.name, header.value)
            }

            val signingKey = config.signingKey

            // The signature covers body, host, port, path with query and selected headers, separated by "|"
            val signature = buildString {
                // Signature of the raw text body
                append(sign((request.body as? TextContent)?.text.orEmpty(), signingKey))
                append("|")

                append(request.url.host)
                append("|")
                // Port 0 means unset, so the protocol default is signed, e.g. 443 for HTTPS.
                append(request.url.port.takeIf { it != 0 } ?: request.url.protocol.defaultPort)
                append("|")

                // The path must start with a slash, also for the request itself
                if (!request.url.encodedPath.startsWith("/")) {
                    // This changes the request itself, so the signed path matches the path that is
                    // sent.
                    request.url.encodedPath = "/" + request.url.encodedPath
                }

                if (request.url.parameters.entries().isNotEmpty()) {
                    // Only the first value of each parameter is signed
                    val parameters = request.url.parameters.entries().toList()
                    val query = buildString {
                        for (i in parameters.indices) {
                            append(parameters[i].key)
                            append("=")
                            // For a=1&a=2&b=3 only "a=1&b=3" is signed, in the parameters' own
                            // order.
                            append(parameters[i].value[0])
                            if (i != parameters.size - 1) {
                                append("&")
                            }
                        }
                    }
                    append(request.url.encodedPath + "?" + query)
                } else {
                    append(request.url.encodedPath)
                }
                append("|")

                // Headers for signing
                append(request.headers["X-Eos-Date"] ?: "")
                append("|")

                append(request.headers["Content-Type"] ?: "")
                append("|")

                append(request.headers["Authorization"] ?: "")
                append("|")

                append(request.headers["X-TICKeos-Anonymous"] ?: "")
                append("|")

                append(request.headers["X-EOS-SSO"] ?: "")
                append("|")

                append(request.headers[HttpHeaders.UserAgent] ?: "")
            }

            // The joined string is signed again, and the result becomes the header value.
            val signed = sign(signature, signingKey)

            // Attach the request signature
            request.header("X-Api-Signature", signed)

            return@intercept execute(request)
        }

        previous?.close()
    }
}
