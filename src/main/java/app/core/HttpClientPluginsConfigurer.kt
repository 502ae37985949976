/*
 * Sets up a Ktor client by installing the HTTP cache and JSON content negotiation, which
 * serializes through the shared defaultOfflineJson2 instance.
 */
package app.core

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlin.jvm.functions.Function1

object HttpClientPluginsConfigurer :
    Function1<HttpClientConfig<*>, Unit> {
    override fun invoke(p1: HttpClientConfig<*>) {
        with(p1){
            install(HttpCache)
            install(ContentNegotiation) { json(defaultOfflineJson2) }
        }
    }
}
