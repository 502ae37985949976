/*
 * Request builder that passes every setting to HciRequestBuilder2 and holds one ReservedMarkerC,
 * created at construction, as its session data.
 */
package app.core

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

class HciClientSession(
    version: String,
    language: String,
    authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient,
) : HciRequestBuilder2(version, language, authentication, configuration, client) {
    val sessionData: ReservedMarkerC

    init {
        sessionData = ReservedMarkerC()
    }
}
