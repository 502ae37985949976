/*
 * A Ktor client configuration block that leaves the configuration unchanged.
 */
package app.core

import io.ktor.client.HttpClientConfig

object ClientConfigBlock : Function1<HttpClientConfig<*>, Unit> {
    override fun invoke(p1: HttpClientConfig<*>) = Unit
}
