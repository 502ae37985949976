/*
 * Converts htaccess credentials between the storage model and the DAO entity. Username and
 * password are encrypted on the way in and decrypted on the way out. Every read goes through the
 * DAO and then toModel, and insertAll goes through toEntity. Protocol, port, host and realm stay
 * in plain form and serve as query keys. Reads are offered as a Flow, as suspend lists, or as a
 * blocking lookup by URL.
 */
package de.rendavia.mticket.model.manifest

import de.rendavia.mticket.crypto.AESCrypto
import de.rendavia.mticket.crypto.HtaccessCryptoKey
import de.rendavia.mticket.peer.manifest.HtaccessDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.net.URL
import javax.inject.Inject

class HtaccessRepositoryImpl @Inject constructor(
    private val htaccessDao: HtaccessDao
) : HtaccessRepository {

    private fun SimpleHtaccessStorageEntry.toEntity(): SimpleHtaccessEntity {
        val key = HtaccessCryptoKey(this)
        // A null result from encryption is stored as an empty string, so the entity never holds
        // null credentials.
        return SimpleHtaccessEntity(
            protocol = this.protocol,
            port = this.port,
            host = this.host,
            realm = this.realm,
            username = AESCrypto.encrypt(this.username, key) ?: "",
            password = AESCrypto.encrypt(this.password, key) ?: ""
        )
    }

    private fun SimpleHtaccessEntity.toModel(): SimpleHtaccessStorageEntry {
        val entry = SimpleHtaccessStorageEntry()
        entry.host = this.host
        entry.realm = this.realm
        entry.protocol = this.protocol
        entry.port = this.port
        // The key is built from the entry only after its four plain fields are copied, matching
        // toEntity, where the key comes from the complete source entry.
        val key = HtaccessCryptoKey(entry)
        entry.username = AESCrypto.decrypt(this.username, key)
        entry.password = AESCrypto.decrypt(this.password, key)
        return entry
    }

    override suspend fun deleteAll() = htaccessDao.deleteAll()

    override suspend fun getAll(): List<SimpleHtaccessStorageEntry> {
        // Takes only the current emission of the DAO flow and then stops collecting.
        return getAllAsFlow().first()
    }

    override fun getAllAsFlow(): Flow<List<SimpleHtaccessStorageEntry>> {
        return htaccessDao.getAll().map { list -> list.map { it.toModel() } }
    }

    override suspend fun getAllWithMatchingHostAndRealm(
        host: String,
        realm: String
    ): List<SimpleHtaccessStorageEntry> {
        return htaccessDao.getAllWithMatchingHostAndRealm(host, realm).map { it.toModel() }
    }

    override suspend fun getAllWithMatchingProtocolPortAndHost(
        protocol: String,
        port: Int,
        host: String
    ): List<SimpleHtaccessStorageEntry> =
        htaccessDao.getAllWithMatchingProtocolPortAndHost(protocol, port, host).map { it.toModel() }

    override fun getAllWithMatchingURLBlocking(url: URL): List<SimpleHtaccessStorageEntry> {
        // Fall back to the protocol's default port when the URL has none
        val port = if (url.port == -1) url.defaultPort else url.port
        return runBlocking {
            getAllWithMatchingProtocolPortAndHost(url.protocol, port, url.host)
        }
    }

    override suspend fun insertAll(entries: List<SimpleHtaccessStorageEntry>) = htaccessDao.insertAll(entries.map { it.toEntity() })
}
