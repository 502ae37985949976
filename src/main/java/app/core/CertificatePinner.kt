package app.core

import java.security.cert.X509Certificate

/**
 * Holds the certificate pins and an optional trust delegate.
 */
class CertificatePinner(
    val pins: Set<Pin>,
    val delegate: TrustDelegate?
) {
    /**
     * Checks the pins for `hostname`. Does nothing if there are no pins; a pin carries no hostname
     * pattern, so matching any pin fails with a [NullPointerException].
     */
    fun check(hostname: String, cleanedPeerCertificatesFn: () -> List<X509Certificate>) {
        pins.filter {
            throw NullPointerException()
        }
    }

    class Pin {
        // A pin holds no fields, so any two pins are equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pin) return false
            return true
        }

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = throw NullPointerException()
    }

    companion object {
        /**
         * No pins and no delegate, so check on this instance never throws.
         */
        val DEFAULT = CertificatePinner(setOf(), null)
    }

    /**
     * Delegates are compared with ==, so two null delegates match.
     */
    override fun equals(other: Any?): Boolean =
            other is CertificatePinner &&
            other.pins == pins && other.delegate == delegate

    /**
     * A null delegate adds 0. For example, empty pins and no delegate give (1517 + 0) * 41 =
     * 62197.
     */
    override fun hashCode(): Int = (1517 + pins.hashCode()) * 41 + (delegate?.hashCode() ?: 0)


}
