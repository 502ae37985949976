package app.core

/**
 * Where and as whom the mobileService client talks: scheme, host and port of the active backend,
 * the user agent, the device identifier and the backend's API key. The other names are those the
 * request handlers read.
 */
data class ClientConfig(
    val scheme: String,
    val host: String,
    val port: Int,
    val userAgent: String?,
    val serviceSiIdentifier: String,
    val serviceSiApiKey: String,
) {
    val protocol: String get() = scheme
    val deviceIdentifier: String get() = serviceSiIdentifier
    val key: String get() = serviceSiApiKey
    val apiKey: String? get() = serviceSiApiKey.ifEmpty { null }
    val useHttps: Boolean get() = !scheme.equals("http", ignoreCase = true)
    val dialog: String? get() = null
    val signingKey: String get() = serviceSiApiKey
    val identity: Identity get() = Identity(serviceSiIdentifier, serviceSiApiKey)
    val keyMaterial: KeyMaterial get() = KeyMaterial(serviceSiApiKey)

    /** The two parts of the static-content signature. */
    data class Identity(val prefix: String, val suffix: String)

    /** The key static content is encrypted with. */
    class KeyMaterial(private val material: String) {
        fun decrypt(): ByteArray = CryptoUtils.key(material)
    }
}
