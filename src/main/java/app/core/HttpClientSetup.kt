/*
 * Applies fixed defaults to a Ktor client config: the engine, redirect handling and a response
 * observer, plus a user agent when HttpClientFactory has a context. The caller's block runs last,
 * after every default.
 */
package app.core

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.observer.ResponseObserver

class HttpClientSetup(val block: (HttpClientConfig<*>) -> Unit) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.engine(HttpEngineConfig)
        config.g = true
        HttpClientConfig.c(config, HttpDefaultsConfig)
        config.install(HttpRedirect, RedirectConfig)
        config.install(ResponseObserver, ResponseObserverConfig)
        val context = HttpClientFactory.context
        if (context != null) {
            config.install(UserAgent, UserAgentConfig(context))
        }
        block(config)
    }
}
