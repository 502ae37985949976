/*
 * Selects TLS behaviour on Android by matching each socket against a fixed, ordered list of socket
 * adapters built once per instance. Setup and protocol lookup both hand the socket to the first
 * adapter that claims it, and do nothing (or return null) when none does. Trust checks use the
 * platform's trust manager extensions when the given manager accepts them, and otherwise the base
 * platform's handling.
 */
package app.core

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : Platform() {
    companion object {
        /**
         * True only when isAndroid holds and the device runs API level 29 or higher.
         */
        val isTlsSupported = isAndroid && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order sets priority: the API 29 adapter, when present, wins over the provider adapters, and
     * unsupported entries are dropped up front.
     */
    private val providers: List<TlsSocketAdapter> =
        listOfNotNull(
            if (isTlsSupported) Android29SocketAdapter() else null,
            ProviderSocketAdapter(PlayProviderAdapter.factory),
            ProviderSocketAdapter(ConscryptAdapter.factory),
            ProviderSocketAdapter(BouncyCastleAdapter.factory)
        ).filter { it.isSupported() }

    override fun trustDelegate(trustManager: X509TrustManager): TrustDelegate {
        val trustManagerAdapter =
            try {
                val extensions = X509TrustManagerExtensions(trustManager)
                TrustManagerAdapter(trustManager, extensions)
            } catch (e: IllegalArgumentException) {
                null
            }
        return trustManagerAdapter ?: super.trustDelegate(trustManager)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val adapter = providers.firstOrNull { it.matchesSocket(sslSocket) }
        adapter?.configureTls(sslSocket, hostname, protocols)
    }

    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        val adapter = providers.firstOrNull { it.matchesSocket(sslSocket) }
        return adapter?.selectProtocol(sslSocket)
    }

    /**
     * Lint's API level warning is suppressed here.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
