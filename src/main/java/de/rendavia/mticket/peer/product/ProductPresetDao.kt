/*
 * Room access to the product_presets table: look up one preset by identifier, read all rows, bulk
 * insert, and clear every row.
 */
package de.rendavia.mticket.peer.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ProductPresetDao {

    @Query("SELECT * FROM product_presets WHERE identifier = :identifier")
    suspend fun getProductPreset(identifier: String): ProductPresetEntity?

    @Query("SELECT * FROM product_presets")
    suspend fun getAll(): List<ProductPresetEntity>

    /**
     * Uses Room's default abort strategy, so inserting an identifier that is already stored
     * throws.
     */
    @Insert
    suspend fun insertAll(productPresets: List<ProductPresetEntity>)

    @Query("DELETE FROM product_presets")
    suspend fun deleteAll()
}
