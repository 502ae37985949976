/*
 * An HCI request builder whose version, language, authentication, configuration and client all go
 * to its base class, plus a new ReservedMarkerC for each instance.
 */
package app.core

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

class HciInterfaceClientImpl(
    version: String,
    language: String,
    authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient
) : HciRequestBuilder2(version, language, authentication, configuration, client) {
    val configHolder: ReservedMarkerC = ReservedMarkerC()
}
