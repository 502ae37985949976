/*
 * Contract for storing TConnectServer records: bulk insert and delete, and reads as a suspend
 * call, a blocking call or a flow.
 */
package de.rendavia.mticket.fragment.login.connect

import de.rendavia.mticket.model.tconnect.TConnectServer

import kotlinx.coroutines.flow.Flow

interface TConnectRepository {

    suspend fun insertAll(list: List<TConnectServer>)

    suspend fun deleteAll()

    suspend fun getAll(): List<TConnectServer>

    fun getAllBlocking(): List<TConnectServer>

    fun getAllAsFlow(): Flow<List<TConnectServer>>
}
