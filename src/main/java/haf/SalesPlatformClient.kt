package haf

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The sales platform client's setup: JSON bodies (unknown keys ignored), and an HTTP error status
 * is thrown, for ApiClient.withErrorHandling to turn into a ServerError.
 */
fun HttpClientConfig<*>.replicateRajssClient() {
    expectSuccess = true
    install(ContentNegotiation) {
        json(Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        })
    }
}
