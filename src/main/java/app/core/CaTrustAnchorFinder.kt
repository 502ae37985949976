/*
 * Indexes the given CA certificates by subject name and, for a certificate, returns the first CA
 * whose subject equals its issuer and whose public key verifies its signature, or null if none
 * does.
 */
package app.core

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

/** A [TrustAnchorFinder] based on a fixed set of CA certificates. */
class CaTrustAnchorFinder(
    vararg caCerts: X509Certificate
) : TrustAnchorFinder {

    /** A map from X500Principal to the collection of certificates with that subject name. */
    val issuerMap: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> =
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>().apply {
            caCerts.forEach { cert ->
                val principal = cert.subjectX500Principal
                // Certificates sharing a subject keep insertion order, so the earliest given CA
                // wins when several verify.
                getOrPut(principal) { LinkedHashSet() }.add(cert)
            }
        }

    override fun findTrustAnchor(cert: X509Certificate): X509Certificate? {
        val principal = cert.issuerX500Principal
        return issuerMap[principal]
            ?.firstOrNull { candidate: X509Certificate ->
                try {
                    // Any failure, such as a wrong key or unsupported algorithm, counts as no
                    // match and the next candidate is tried.
                    cert.verify(candidate.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is CaTrustAnchorFinder && other.issuerMap == issuerMap
    }

    override fun hashCode(): Int {
        return issuerMap.hashCode()
    }
}
