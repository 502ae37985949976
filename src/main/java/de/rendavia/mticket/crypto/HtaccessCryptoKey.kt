package de.rendavia.mticket.crypto

import de.rendavia.mticket.model.manifest.SimpleHtaccessStorageEntry
import java.security.MessageDigest

/**
 * The key the credentials of one htaccess entry are stored under: the SHA-256 of its protocol, host,
 * port and realm, so each protected location has its own key.
 */
class HtaccessCryptoKey(private val entry: SimpleHtaccessStorageEntry) : CryptoKey {
    override fun getKey(): ByteArray =
        MessageDigest.getInstance("SHA-256")
            .digest("${entry.protocol}://${entry.host}:${entry.port}/${entry.realm}".toByteArray(Charsets.UTF_8))
}
