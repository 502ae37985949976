package de.rendavia.mticket.model.manifest

import android.util.Base64

import java.net.URL

class HtaccessHeaderUseCaseImpl(private val repository: HtaccessRepository) {

    /**
     * Retrieves a base64 encoded basic authentication token for a given URL. If there is no suited htaccess
     * entry for the given URL, both the entry and the token of the returned pair are null.
     * The port falls back to the URL's default port if none is given.
     *
     * @param url          webpage URL
     * @return a pair of the matching htaccess entry and the basic authentication token
     */
    suspend fun getBase64Token(url: URL): Pair<SimpleHtaccessStorageEntry?, String?> {
        val port = if (url.port == -1) url.defaultPort else url.port
        val protocol = url.protocol
        val host = url.host
        return getBase64Token(protocol, port, host)
    }

    /**
     * Retrieves a base64 encoded basic authentication token for the given protocol, port and host. If there is
     * no suited htaccess entry, both the entry and the token of the returned pair are null.
     * The token is built from "username:password" of the matching entry.
     *
     * @param protocol      the http protocol
     * @param port          the http port
     * @param host          the http host
     * @return a pair of the matching htaccess entry and the basic authentication token
     */
    suspend fun getBase64Token(protocol: String, port: Int, host: String): Pair<SimpleHtaccessStorageEntry?, String?> {
        val entries = repository.getAllWithMatchingProtocolPortAndHost(protocol, port, host)
        val entry: SimpleHtaccessStorageEntry? = entries.firstOrNull()
        var base64Token: String? = null

        // Return the base64 encoded basic auth token
        if (entry != null) {
            val tokenString = entry.username + ":" + entry.password
            val tokenStringBytes = tokenString.toByteArray(Charsets.UTF_8)
            // NO_WRAP keeps the encoded token on one line with no trailing newline, so it can be
            // used directly as a header value.
            base64Token = Base64.encodeToString(tokenStringBytes, Base64.NO_WRAP)
        }
        // The token is set only when an entry matched, so both values are null together or neither
        // is.
        return Pair(entry, base64Token)
    }
}
