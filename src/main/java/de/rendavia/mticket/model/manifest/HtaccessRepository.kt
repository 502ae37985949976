/*
 * Declares storage access for htaccess entries: lookups by host and realm, by protocol, port and
 * host, or by URL, plus bulk insert and delete.
 */
package de.rendavia.mticket.model.manifest

import kotlinx.coroutines.flow.Flow

import java.net.URL

interface HtaccessRepository {

    suspend fun getAllWithMatchingHostAndRealm(host: String, realm: String): List<SimpleHtaccessStorageEntry>

    suspend fun getAllWithMatchingProtocolPortAndHost(protocol: String, port: Int, host: String):
        List<SimpleHtaccessStorageEntry>

    /**
     * Not a suspend function, so it runs on the caller's thread.
     */
    fun getAllWithMatchingURLBlocking(url: URL): List<SimpleHtaccessStorageEntry>

    /**
     * Returns a Flow of the entry list, whereas getAll returns a single list.
     */
    fun getAllAsFlow(): Flow<List<SimpleHtaccessStorageEntry>>

    suspend fun getAll(): List<SimpleHtaccessStorageEntry>

    suspend fun insertAll(entries: List<SimpleHtaccessStorageEntry>)

    suspend fun deleteAll()
}
