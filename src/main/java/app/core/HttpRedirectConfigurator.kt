/*
 * Sets up Ktor's redirect plugin to follow redirects for all HTTP methods, not only GET and HEAD.
 */
package app.core

import io.ktor.client.plugins.HttpRedirect

object HttpRedirectConfigurator : (HttpRedirect.Config) -> Unit {

    override fun invoke(config: HttpRedirect.Config) {
        config.checkHttpMethod = false
    }
}
