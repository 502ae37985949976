/*
 * Room access to the product table: a flow of all rows, lookups by product identifier, and a query
 * for products on sale at a given time. replaceList swaps the whole table's contents.
 */
package de.rendavia.mticket.model.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BaseProductDao {

    /**
     * Delete and insert commit together, so getAll observers never see an empty table between
     * them. A failed insert rolls back the delete.
     */
    @Transaction
    open suspend fun replaceList(list: List<BaseProductEntity>) {
        deleteAll()
        insertList(list)
    }

    @Query("SELECT * FROM product")
    abstract fun getAll(): Flow<List<BaseProductEntity>>

    @Insert
    abstract suspend fun insertList(list: List<BaseProductEntity>)

    @Query("DELETE FROM product")
    abstract suspend fun deleteAll()

    /**
     * Identifiers with no row are simply absent from the result. The result order is not tied to
     * the list order.
     */
    @Query("SELECT * FROM product WHERE product_identifier IN (:list)")
    abstract suspend fun getProductsByIdentifierList(list: List<String>): List<BaseProductEntity>

    @Query("SELECT * FROM product WHERE product_identifier IN (:list)")
    abstract fun getProductsByIdentifierListAsFlow(list: List<String?>?): Flow<List<BaseProductEntity>>

    @Query("SELECT * FROM product WHERE product_identifier = :identifier LIMIT 1")
    abstract suspend fun getByProductIdentifier(identifier: String): BaseProductEntity?

    @Query(
            "SELECT * FROM product " +
                    "WHERE ticketMatchingName = :matchingName AND unsaleable = 0 AND purchasableViaTimetable " +
                    "AND (saleDateFrom IS NULL OR saleDateFrom <= :time) " +
                    "AND (saleDateTo IS NULL OR saleDateTo >= :time)"
    )
    /**
     * Keeps rows with the name that are saleable and purchasable via timetable, and whose sale
     * window holds time. Bounds are inclusive and null means open, so with saleDateFrom 100,
     * saleDateTo null and time 100 the row is returned.
     */
    abstract suspend fun getProductsByMatchingName(matchingName: String, time: Long): List<BaseProductEntity>
}
