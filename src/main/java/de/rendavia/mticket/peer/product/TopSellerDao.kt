/*
 * Room access to the top_seller table: a live list ordered by weight, plus one-shot lookups, bulk
 * insert and a full delete.
 */
package de.rendavia.mticket.peer.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.rendavia.mticket.model.product.BaseTopSellerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TopSellerDao {
    /**
     * The Flow emits again whenever the table changes, with the highest weight first and at most
     * limit rows.
     */
    @Query("SELECT * FROM top_seller ORDER BY weight DESC LIMIT :limit")
    fun getSortedByWeight(limit: Int): Flow<List<BaseTopSellerEntity>>

    /**
     * If several rows share an identifier, LIMIT 1 returns just one of them.
     */
    @Query("SELECT * FROM top_seller WHERE product_identifier = :identifier LIMIT 1")
    suspend fun getByProductIdentifier(identifier: String): BaseTopSellerEntity?

    @Query("SELECT * FROM top_seller WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): BaseTopSellerEntity?

    @Query("SELECT * FROM top_seller")
    suspend fun getAll(): List<BaseTopSellerEntity>

    @Insert
    suspend fun insertAll(list: List<BaseTopSellerEntity>)

    @Query("DELETE FROM top_seller")
    suspend fun deleteAll()
}
