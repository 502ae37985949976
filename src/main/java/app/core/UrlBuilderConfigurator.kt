/*
 * Copies the config's host, port and path onto a request URL, setting the port twice.
 */
package app.core

internal class UrlBuilderConfigurator(private val urlParams: ClientConfig) : Function1<RequestUrl, Unit> {
    override fun invoke(url: RequestUrl) =
        with(url) {
            host = UrlHost(urlParams.host, port = urlParams.port)
            path(urlParams.path)
            port = urlParams.port
        }
}
