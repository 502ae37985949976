/*
 * Declares suspend operations for inserting, reading, updating, renaming and deleting favorites.
 * It also declares a flow of all favorites that observers such as the list view model map into UI
 * state. The companion constants name result codes for update operations.
 */
package de.rendavia.mticket.buyticket.favorite

import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseFavorite

import kotlinx.coroutines.flow.Flow

/**
 * Repository for [BaseFavorite]s.
 */
interface FavoriteRepository {
    suspend fun insert(favorite: BaseFavorite): Int

    /**
     * Favorites are looked up by an Int id, while deleteFavoriteWithTicketUserId takes a Long
     * ticket user id.
     */
    suspend fun getById(id: Int): BaseFavorite?

    suspend fun getByName(name: String): BaseFavorite?

    suspend fun getAll(): List<BaseFavorite>

    val allAsFlow: Flow<List<BaseFavorite>>

    /**
     * Both summaryResult and cartProduct are nullable, so a caller may update a favorite without
     * supplying either.
     */
    suspend fun updateFavorite(
        favorite: BaseFavorite,
        summaryResult: SummaryResult?,
        cartProduct: CartProduct?,
    )

    suspend fun removeFavorite(favorite: BaseFavorite)

    suspend fun deleteFavorite(favorite: BaseFavorite)

    suspend fun deleteFavoriteWithTicketUserId(id: Long)

    suspend fun deleteAll()

    suspend fun deleteFavoritesNotMatchingAProduct()

    suspend fun renameFavorite(favorite: BaseFavorite)

    companion object {
        /**
         * The required update operation was executed
         */
        const val RESULT_CODE_OK: Int = 1

        /**
         * The required update operation was not executed
         */
        const val RESULT_CODE_ERROR: Int = 0

        /**
         * The given object already exists so nothing was updated
         */
        const val RESULT_CODE_EXISTS: Int = 2
    }
}
