/*
 * Stores favorites through FavoriteDao, converting between BaseFavorite models and
 * BaseFavoriteEntity rows, with the product identifier and ticket action kept as Gson JSON strings
 * that are parsed back on read. Reads return either a list or a Flow that converts each emitted
 * entity list. Favorites can be deleted by id, by the ticket user recorded in their summary, or
 * when ProductRepository no longer lists their product. Inserts are refused when the name is
 * already taken, and updates make sure a ticket action exists before attaching the cart product to
 * it.
 */
package de.rendavia.mticket.buyticket.favorite

import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.rendavia.mticket.model.ticket.action.TicketActionInternal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

internal class FavoriteRepositoryImpl @Inject constructor(
    private val dao: FavoriteDao,
    private val productRepository: ProductRepository
) : FavoriteRepository {
    /**
     * Arguments are positional, so their order must follow BaseFavoriteEntity's constructor; the
     * action name gets its own column next to the full ticket action JSON.
     */
    private fun BaseFavorite.toEntity(): BaseFavoriteEntity {
        return BaseFavoriteEntity(
            favoriteId,
            favoriteName,
            productIdentifier.serializedJsonString,
            productRef,
            productPath,
            favoriteJsonFieldSummary,
            ticketAction?.action,
            GsonUtils.getGson().toJson(ticketAction)
        )
    }

    private fun BaseFavoriteEntity.toModel(): BaseFavorite {
        return BaseFavorite().apply {
            favoriteId = id
            favoriteName = this@toModel.favoriteName
            productIdentifier = GsonUtils.getGson().fromJson(
                this@toModel.productIdentifier,
                ProductIdentifier::class.java)
            productRef = this@toModel.productRef
            productPath = this@toModel.productPath
            favoriteJsonFieldSummary = this@toModel.favoriteFieldSummary
            // The action is always read back as TicketAction, whatever subtype was written.
            ticketAction = GsonUtils.getGson().fromJson(
                this@toModel.nextAction,
                TicketAction::class.java)
        }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun deleteFavorite(favorite: BaseFavorite) {
        dao.deleteById(favorite.favoriteId)
    }

    /**
     * Scans every stored favorite; a TICKET_USER value of "42" matches id 42, a favorite without
     * that value is kept, and a non-numeric value makes toLong throw.
     */
    override suspend fun deleteFavoriteWithTicketUserId(id: Long) {
        dao.getAll()
            .map { it.toModel() }
            .forEach {
                val summaryResult = SummaryResult.fromBaseFavorite(it)
                val userId = summaryResult.values["TICKET_USER"] as String?
                if (userId?.toLong() == id) {
                    dao.deleteById(it.favoriteId)
                }
            }
    }

    override suspend fun deleteFavoritesNotMatchingAProduct() {
        // Uses the same serialized identifier form that toEntity stores, so the DAO can compare
        // strings directly.
        dao.deleteFavoritesNotMatchingAProduct(
            productRepository.getAllProducts().map { it.productIdentifier.serializedJsonString }
        )
    }

    override suspend fun getAll(): List<BaseFavorite> {
        return dao.getAll().map { it.toModel() }
    }

    /**
     * A new mapped Flow is built on each property access.
     */
    override val allAsFlow: Flow<List<BaseFavorite>> get() = dao.getAllAsFlow().map { entities ->
        entities.map { entity -> entity.toModel() }
    }

    override suspend fun getById(id: Int) = dao.getById(id)?.toModel()

    override suspend fun getByName(name: String) = dao.getByName(name)?.toModel()

    // Returns 2 if a favorite with the same name already exists, 1 after a successful insert
    override suspend fun insert(favorite: BaseFavorite): Int {
        if (dao.getByName(favorite.favoriteName) != null) {
            return 2
        }
        dao.insert(favorite.toEntity())
        return 1
    }

    override suspend fun removeFavorite(favorite: BaseFavorite) {
        dao.deleteById(favorite.favoriteId)
    }

    override suspend fun renameFavorite(favorite: BaseFavorite) {
        dao.updateName(favorite.favoriteId, favorite.favoriteName)
    }

    override suspend fun updateFavorite(
        favorite: BaseFavorite,
        summaryResult: SummaryResult?,
        cartProduct: CartProduct?
    ) {
        // The passed favorite is changed in place, so the caller sees the default action and cart
        // product too.
        if (favorite.ticketAction == null) {
            favorite.ticketAction = TicketActionInternal().apply {
                action = "PRODUCT_TICKEOS_CREATE_FAVORITE"
            }
        }
        favorite.ticketAction?.cartProduct = cartProduct

        val entity = favorite.toEntity()
        // The summary column comes from the summaryResult argument, not from the favorite;
        // productRef and productPath are not updated.
        dao.update(
            entity.id,
            entity.favoriteName,
            entity.productIdentifier,
            GsonUtils.getGson().toJson(summaryResult),
            entity.nextActionType,
            entity.nextAction
        )
    }
}
