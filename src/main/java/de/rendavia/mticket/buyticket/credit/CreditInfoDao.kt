/*
 * Room access to the credit table: one query streams every row, and two suspending calls clear the
 * table or bulk-insert rows.
 */
package de.rendavia.mticket.buyticket.credit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.rendavia.mticket.model.credit.CreditInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CreditInfoDao {

    @Query("DELETE FROM credit")
    suspend fun deleteAll()

    @Query("SELECT * FROM credit")
    fun getAll(): Flow<List<CreditInfoEntity>>

    /**
     * Uses Room's default conflict handling, so a row whose key already exists aborts the insert.
     */
    @Insert
    suspend fun insertAll(creditInfoEntities: List<CreditInfoEntity>)
}
