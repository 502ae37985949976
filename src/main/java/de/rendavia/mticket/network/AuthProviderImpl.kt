/*
 * Turns the session's login state into request headers for the network client, choosing the scheme
 * by the session's auth type. Auth types other than TCONNECT and AUTHORIZATION yield no headers.
 */
package de.rendavia.mticket.network

import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.session.MobileShopSession
import app.core.AuthHeader
import app.core.AuthProvider

class AuthProviderImpl(
    private val mobileShopSession: MobileShopSession
) : AuthProvider {
    override suspend fun getAuth(): List<AuthHeader> {
        return when (mobileShopSession.authType) {
            MobileShopAuthType.TCONNECT -> {
                // If there is no token, no header is sent at all.
                val accessToken = mobileShopSession.tConnectAccessToken ?: return emptyList()
                val headerValue = "Bearer $accessToken"
                listOf(AuthHeader("Authorization", headerValue))
            }
            MobileShopAuthType.AUTHORIZATION -> {
                // Null entries are skipped. Each remaining entry becomes one header, so several
                // entries give several headers.
                mobileShopSession.authorization.filterNotNull().map { auth ->
                    val headerName = auth.header.name
                    // For example, a type of "Basic" and a value of "abc" give the header value
                    // "Basic abc".
                    val headerValue = "${auth.header.type} ${auth.header.value}"
                    AuthHeader(headerName, headerValue)
                }.toList()
            }
            else -> emptyList()
        }
    }
}
