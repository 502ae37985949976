/*
 * Declares the storage operations for personal top sellers: suspending reads and bulk writes, plus
 * a Flow of the first three.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller

import de.rendavia.mticket.model.product.BasePersonalTopSeller
import kotlinx.coroutines.flow.Flow

interface TopSellerRepository {
    suspend fun getAll(): List<BasePersonalTopSeller>

    fun getTopThreeAsFlow(): Flow<List<BasePersonalTopSeller>>

    suspend fun getTopThree(): List<BasePersonalTopSeller>

    /**
     * Returns null when no top seller has this id.
     */
    suspend fun getTopSellerById(id: Int): BasePersonalTopSeller?

    suspend fun deleteAll()

    suspend fun insertAll(list: List<BasePersonalTopSeller>)
}
