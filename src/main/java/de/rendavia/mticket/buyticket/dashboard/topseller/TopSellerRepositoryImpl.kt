/*
 * Converts between BasePersonalTopSeller models and BaseTopSellerEntity rows and passes every
 * repository call through to TopSellerDao. Nested objects are stored as Gson JSON strings. Writes
 * go through toEntity and reads go through toModel, so the two must stay matched in which entity
 * field holds which value and which JSON type it is. getTopThree takes only the first emission of
 * the same DAO query that getTopThreeAsFlow maps on every emission.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller

import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BasePersonalTopSeller
import de.rendavia.mticket.model.product.BaseTopSellerEntity
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.rendavia.mticket.peer.product.TopSellerDao
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TopSellerRepositoryImpl @Inject constructor(private val dao: TopSellerDao) :
    TopSellerRepository {

    /**
     * A personalTopSellerId of -1 is written as 0, and any other id is kept, so 5 stays 5.
     */
    private fun toEntity(topSeller: BasePersonalTopSeller): BaseTopSellerEntity {
        return BaseTopSellerEntity(
            if (topSeller.personalTopSellerId == -1) 0 else topSeller.personalTopSellerId,
            topSeller.personalTopSellerName,
            topSeller.productIdentifier.serializedJsonString,
            topSeller.personalTopSellerTicketDescription,
            GsonUtils.getGson().toJson(topSeller.parameters),
            topSeller.parametersHash,
            topSeller.personalTopSellerWeightString,
            topSeller.ticketAction.action,
            GsonUtils.getGson().toJson(topSeller.ticketAction)
        )
    }

    /**
     * The weight is stored as a string, so BigDecimal throws NumberFormatException if it is not a
     * valid number. productIdentifier, parameter and nextAction are parsed back with Gson into
     * their classes.
     */
    internal fun toModel(entity: BaseTopSellerEntity): BasePersonalTopSeller {
        return BasePersonalTopSeller(
            entity.id,
            entity.name,
            entity.description,
            GsonUtils.getGson().fromJson(entity.productIdentifier, ProductIdentifier::class.java),
            GsonUtils.getGson().fromJson(entity.parameter, CartProduct::class.java),
            entity.parameterHash,
            BigDecimal(entity.weight),
            GsonUtils.getGson().fromJson(entity.nextAction, TicketAction::class.java)
        )
    }

    override suspend fun getAll(): List<BasePersonalTopSeller> {
        return dao.getAll().map { this@TopSellerRepositoryImpl.toModel(it) }
    }

    override fun getTopThreeAsFlow(): Flow<List<BasePersonalTopSeller>> {
        return dao.getSortedByWeight(3)
            .map { entities -> entities.map { toModel(it) } }
    }

    /**
     * Suspends until the DAO flow emits once, then returns that list without staying subscribed.
     */
    override suspend fun getTopThree(): List<BasePersonalTopSeller> {
        return dao.getSortedByWeight(3)
            .first().map { toModel(it) }
    }

    override suspend fun getTopSellerById(id: Int): BasePersonalTopSeller? {
        // A missing row gives null instead of a converted model.
        return dao.getById(id)?.let { toModel(it) }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun insertAll(list: List<BasePersonalTopSeller>) {
        dao.insertAll(list.map { toEntity(it) })
    }
}
