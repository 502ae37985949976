/*
 * Stores TConnectServer models through TConnectServerDao, converting them to TConnectServerEntity
 * on write and back on read. The DAO flow is the only read source: the suspend and blocking reads
 * both take its first emission.
 */
package de.rendavia.mticket.fragment.login.connect

import de.rendavia.mticket.model.tconnect.TConnectServer
import de.rendavia.mticket.model.tconnect.TConnectServerEntity
import de.rendavia.mticket.peer.tconnect.TConnectServerDao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class TConnectRepositoryImpl @Inject constructor(private val tConnectServerDao: TConnectServerDao) : TConnectRepository {

    override suspend fun insertAll(list: List<TConnectServer>) {
        tConnectServerDao.insertAll(list.map { it.toEntity() })
    }

    override suspend fun deleteAll() = tConnectServerDao.deleteAll()

    /**
     * Returns the current list by taking the flow's first emission, rather than keeping it
     * collected.
     */
    override suspend fun getAll(): List<TConnectServer> = getAllAsFlow().first()

    override fun getAllAsFlow(): Flow<List<TConnectServer>> {
        return tConnectServerDao.getAll().map { it.map { entity -> entity.toModel() } }
    }

    /**
     * Blocks the calling thread until the DAO flow emits its first list.
     */
    override fun getAllBlocking(): List<TConnectServer> = runBlocking { getAll() }

    /**
     * The arguments are positional, so this list must follow the entity constructor's parameter
     * order.
     */
    private fun TConnectServer.toEntity() =
        TConnectServerEntity(
            id,
            label,
            authUri,
            doneUri,
            registrationDoneUri,
            requestCodeParam,
            requestErrorParameter,
            requestErrorDescriptionParameter,
            logoResourceIdentifier
        )

    /**
     * The model takes label after requestCodeParam, unlike the entity, and the two error-parameter
     * fields written by toEntity are not passed back here.
     */
    private fun TConnectServerEntity.toModel() =
        TConnectServer(
            id,
            authUri,
            doneUri,
            registrationDoneUri,
            requestCodeParam,
            label,
            logoIdentifier
        )

}
