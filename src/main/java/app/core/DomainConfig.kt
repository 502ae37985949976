package app.core

/**
 * One domain-config element of haf_network_security_config, as [TlsPinningHostnameVerifier] reads it:
 * its domains and the set of pins their certificates' public keys must match.
 */
class DomainConfig(@JvmField val domains: List<DomainEntry>, @JvmField val pins: Set<Pin>)

/** A domain element: the host name, and whether its subdomains match too. */
class DomainEntry(@JvmField val name: String, @JvmField val includeSubdomains: Boolean)

/** A pin element: the digest algorithm and the Base64 digest of a public key; equal when both are. */
data class Pin(val digestAlgorithm: String, val digest: String)
