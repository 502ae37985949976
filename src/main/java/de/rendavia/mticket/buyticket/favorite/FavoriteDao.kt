/*
 * Room queries for the favorite table: a one-shot list, an observed Flow or single rows, plus
 * inserts, updates and deletes of BaseFavoriteEntity rows.
 */
package de.rendavia.mticket.buyticket.favorite

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    @Query("SELECT * FROM favorite")
    suspend fun getAll(): List<BaseFavoriteEntity>

    /**
     * Room emits the full list again whenever the favorite table changes.
     */
    @Query("SELECT * FROM favorite")
    fun getAllAsFlow(): Flow<List<BaseFavoriteEntity>>

    @Query("SELECT * FROM favorite WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): BaseFavoriteEntity?

    @Query("SELECT * FROM favorite WHERE name = :name LIMIT 1")
    suspend fun getByName(name: String): BaseFavoriteEntity?

    @Insert
    suspend fun insert(baseFavoriteEntity: BaseFavoriteEntity)

    @Query("DELETE FROM favorite WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM favorite")
    suspend fun deleteAll()

    @Query("UPDATE favorite SET name = :favoriteName WHERE id = :favoriteId")
    suspend fun updateName(favoriteId: Int, favoriteName: String)

    /**
     * Rows whose next_action_type is null are kept whatever their identifier. With an empty list,
     * NOT IN is true in SQLite, so every row that has a next action is removed.
     */
    @Query("DELETE FROM favorite WHERE product_identifier NOT IN (:list) AND next_action_type IS NOT NULL")
    suspend fun deleteFavoritesNotMatchingAProduct(list: List<String>)

    /**
     * product_ref and product_path are left unchanged, and an id with no row updates nothing.
     */
    @Query("UPDATE favorite SET name = :name, product_identifier = :productIdentifier, favorite_field_summary = :favoriteFieldSummary, next_action_type = :nextActionType, next_action = :nextAction WHERE id = :id")
    suspend fun update(
        id: Int,
        name: String,
        productIdentifier: String,
        favoriteFieldSummary: String?,
        nextActionType: String?,
        nextAction: String?
    )
}
