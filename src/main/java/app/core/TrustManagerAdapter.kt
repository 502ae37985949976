/*
 * Verifies a server's certificate chain for a host through the platform's
 * X509TrustManagerExtensions and returns the chain that call produces.
 */
package app.core

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Adapter for the [X509TrustManagerExtensions] API.
 */
class TrustManagerAdapter(
        val trustManager: X509TrustManager,
        val x509TrustManagerExtensions: X509TrustManagerExtensions
) : TrustDelegate() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun checkServerTrusted(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        try {
            // The auth type is fixed to "RSA" for every chain.
            return x509TrustManagerExtensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            // Certificate failures surface as SSLPeerUnverifiedException, reusing the original
            // message and keeping the original exception as the cause.
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }

    /**
     * Equality and hashCode both use the identity of the wrapped trust manager, so adapters over
     * the same instance are equal even with different extensions objects.
     */
    override fun equals(other: Any?): Boolean {
        return other is TrustManagerAdapter && other.trustManager === trustManager
    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
