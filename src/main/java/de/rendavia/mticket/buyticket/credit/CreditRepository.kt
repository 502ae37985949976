/*
 * Contract for observing credit infos as a stream and for clearing or adding them, each write
 * offered as a suspending call and as a thread-blocking variant.
 */
package de.rendavia.mticket.buyticket.credit

import de.rendavia.mticket.model.credit.CreditInfo
import kotlinx.coroutines.flow.Flow

interface CreditRepository {

    fun getCreditInfos(): Flow<List<CreditInfo>>

    suspend fun deleteAll()

    /**
     * Blocking wrapper for [deleteAll].
     */
    fun deleteAllBlocking()

    suspend fun insertAll(creditInfos: List<CreditInfo>)

    /**
     * Blocking wrapper for [insertAll].
     */
    fun insertAllBlocking(creditInfos: List<CreditInfo>)
}
