/*
 * Room DAO for full ticket rows keyed by purchase_id. It looks rows up as a value or a Flow,
 * inserts with replace-on-conflict, deletes in bulk, and clears stored template and Aztec content.
 */
package de.rendavia.mticket.peer.ticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.rendavia.mticket.model.ticket.BaseTicketEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TicketDao {

    @Query("SELECT * FROM ticket WHERE purchase_id = :id LIMIT 1")
    suspend fun getTicketById(id: String): BaseTicketEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ticketEntity: BaseTicketEntity)

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM ticket WHERE purchase_id IN (:list)")
    suspend fun deleteByPurchaseIds(list: List<String>): Int

    /**
     * Deletes every ticket whose purchase_id is not in the list, so only the listed tickets
     * remain.
     */
    @Query("DELETE FROM ticket WHERE purchase_id NOT IN (:list)")
    suspend fun deleteAll(list: List<String>)

    @Query("SELECT * FROM ticket WHERE purchase_id = :id LIMIT 1")
    fun getTicketByIdAsFlow(id: String): Flow<BaseTicketEntity?>

    /**
     * Clears template and signature together and returns the count of updated rows, 0 when the
     * purchase ID is unknown.
     */
    @Query("UPDATE ticket SET template = NULL, template_signature = NULL WHERE purchase_id = :purchaseId")
    suspend fun deleteTemplate(purchaseId: String): Int

    @Query("UPDATE ticket SET aztec_content = NULL WHERE purchase_id = :purchaseId")
    suspend fun deleteAztecContent(purchaseId: String)

}
