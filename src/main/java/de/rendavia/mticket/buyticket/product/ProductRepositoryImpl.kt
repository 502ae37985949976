/*
 * Stores and reads products through BaseProductDao, converting between the persisted
 * BaseProductEntity and the BaseProduct model. Nested values (identifier, process change relation,
 * layout blocks, next action) are held in the entity as Gson JSON text and parsed back on read.
 * Reads go from a DAO query through toModel. Writes go from ProductDto through toEntity into
 * replaceList. Flow queries map each list the DAO emits, and the suspend variants take one
 * emission as a snapshot.
 */
package de.rendavia.mticket.buyticket.product

import com.google.gson.reflect.TypeToken
import de.rendavia.mobileservice.product.dto.ProductDto
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.BaseProductDao
import de.rendavia.mticket.model.product.BaseProductEntity
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.app_models.NextAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.lang.reflect.Type
import java.time.ZoneOffset
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

class ProductRepositoryImpl @Inject constructor(
    private val dao: BaseProductDao,
    private val networkTimeUtils: NetworkTimeUtils
) : ProductRepository {

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun getAllProducts(): List<BaseProduct> {
        // first() suspends until the DAO flow emits once and then stops collecting, so later
        // database changes are not reflected in the returned list.
        return getAllProductsAsFlow().first()
    }

    override fun getAllProductsAsFlow(): Flow<List<BaseProduct>> {
        return dao.getAll().map {
            it.map { baseProductEntity ->
                baseProductEntity.toModel()
            }
        }
    }

    override suspend fun getProductByIdentifier(productIdentifier: ProductIdentifier): BaseProduct? {
        // The lookup key is the identifier's serializedJsonString, matched against the stored
        // identifier column; a missing row yields null rather than an exception.
        return dao.getByProductIdentifier(productIdentifier.serializedJsonString)?.toModel()
    }

    override suspend fun getProductListByIdentifierList(identifierList: List<ProductIdentifier>): List<BaseProduct> {
        // The sort restores the caller's order, since the DAO result order is not tied to the
        // input list. For example, a request for [B, A] that returns rows A, B gives indices 1, 0
        // and sorts to B, A. Matching relies on ProductIdentifier equality, and a product not
        // found in the list gets index -1 and sorts first.
        return dao.getProductsByIdentifierList(identifierList.map { it.serializedJsonString })
            .map { it.toModel() }
            .sortedBy { identifierList.indexOf(it.productIdentifier) }
    }

    override fun getProductListByIdentifierListAsFlow(
        identifierList: List<ProductIdentifier>,
    ): Flow<List<BaseProduct>> {
        // Unlike the suspend variant, each emitted list keeps the DAO's order and is not re-sorted
        // to match identifierList.
        return dao.getProductsByIdentifierListAsFlow(
            identifierList.map { it.serializedJsonString }
        ).map {
            it.map { productIdentifierEntity ->
                productIdentifierEntity.toModel()
            }
        }
    }

    override suspend fun getProductsByMatchingName(matchingName: String): List<BaseProduct> {
        // The DAO receives the current network time along with the name, so the same name can
        // return different products depending on when it is called.
        return dao.getProductsByMatchingName(matchingName, networkTimeUtils.getNetworkTime()).map { it.toModel() }
    }

    override suspend fun replaceAllDto(list: List<ProductDto>) {
        // Every DTO is converted before the DAO call, so replaceList receives the whole entity
        // list in one call.
        dao.replaceList(list.map { it.toEntity() })
    }

    /**
     * A TypeToken subclass captures the generic HashMap<String, String> type, which a plain Class
     * literal cannot express, so that Gson builds a typed map on read.
     */
    private val typeProcessChangeRelationHashMap: Type =
        object : TypeToken<HashMap<String, String>>() {
        }.type

    private val typeBaseLayoutBlockList: Type = object : TypeToken<ArrayList<BaseLayoutBlock>>() {
    }.type

    /**
     * Sale dates are read as UTC and stored as epoch milliseconds, and a null date stays null.
     * Layout blocks are mapped to BaseLayoutBlock before serialization, so the stored JSON has the
     * model shape that toModel parses with typeBaseLayoutBlockList. Null security flags are stored
     * as false.
     */
    fun ProductDto.toEntity(): BaseProductEntity {
        return BaseProductEntity(
            GsonUtils.getGson().toJson(identifier),
            ticketName,
            ticketMatchingName,
            ticketDescription,
            ticketDescriptionHtml,
            saleDateFrom
                ?.toInstant(ZoneOffset.UTC)
                ?.toEpochMilli(),
            saleDateTo
                ?.toInstant(ZoneOffset.UTC)
                ?.toEpochMilli(),
            anonymous,
            isUnsalable,
            instantValidityHint,
            divergentPriceHint,
            isPurchasableViaTimetable,
            externalId,
            isStorableAsFavorite,
            GsonUtils.getGson().toJson(processChangeRelation),
            isAuthenticationRequired,
            semesterType,
            startingPrice?.toString(),
            currency,
            GsonUtils.getGson()
                .toJson(
                    layoutBlocks.map {
                        BaseLayoutBlock.fromDto(it)
                    }
                ),
            GsonUtils.getGson().toJson(nextAction),
            ticketSecurityEnabled ?: false,
            ticketSecurityFallback ?: false,
        )
    }

    /**
     * Epoch milliseconds become Date directly, with no zone step. Gson returns null for a null
     * JSON column, so absent nested values come back as null fields.
     */
    fun BaseProductEntity.toModel(): BaseProduct {
        return BaseProduct().apply {
            productIdentifier = GsonUtils.getGson().fromJson(this@toModel.productIdentifier, ProductIdentifier::class.java)
            ticketName = this@toModel.ticketName
            ticketMatchingName = this@toModel.ticketMatchingName
            ticketDescription = this@toModel.ticketDescription
            ticketDescriptionHtml = this@toModel.ticketDescriptionHtml
            saleDateFrom = this@toModel.saleDateFrom?.let { Date(it) }
            saleDateTo = this@toModel.saleDateTo?.let { Date(it) }
            isAnonymous = anonymous
            isUnsaleable = unsaleable
            instantlyValidityHint = instantValidityHint
            divergentPriceHint = this@toModel.divergentPriceHint
            isPurchasableViaTimetable = this@toModel.purchasableViaTimetable
            externalId = this@toModel.externalId
            isStorableAsFavorite = storableAsFavorite
            setProcessChangeRelation(
                GsonUtils.getGson().fromJson(this@toModel.processChangeRelation, typeProcessChangeRelationHashMap) as HashMap<String, String>?
            )
            setNeedsAuthentication(this@toModel.needsAuthentication)
            semesterType = this@toModel.semesterType
            startingPriceString = this@toModel.startingPrice
            currency = this@toModel.currency
            layoutBlocks = GsonUtils.getGson().fromJson<ArrayList<BaseLayoutBlock?>?>(blocks, typeBaseLayoutBlockList)
            nextAction = GsonUtils.getGson().fromJson(this@toModel.nextAction, NextAction::class.java)
            isTicketSecurityEnabled = ticketSecurityEnabled
            isTicketSecurityFallback = ticketSecurityFallback
        }
    }

    /**
     * The identifier is written from serializedJsonString, and the dates from Date.time as epoch
     * milliseconds. The nested values are written as Gson JSON, in the same form toModel reads.
     */
    fun BaseProduct.toEntity(): BaseProductEntity {
        return BaseProductEntity(
            productIdentifier.serializedJsonString,
            getTicketName(),
            getTicketMatchingName(),
            getTicketDescription(),
            getTicketDescriptionHtml(),
            getSaleDateFrom()?.time,
            getSaleDateTo()?.time,
            isAnonymous,
            isUnsaleable,
            getInstantlyValidityHint(),
            getDivergentPriceHint(),
            isPurchasableViaTimetable,
            getExternalId(),
            isStorableAsFavorite,
            GsonUtils.getGson().toJson(getProcessChangeRelation()),
            needsAuthentication(),
            getSemesterType(),
            getStartingPriceString(),
            getCurrency(),
            GsonUtils.getGson().toJson(getLayoutBlocks()),
            GsonUtils.getGson().toJson(getNextAction()),
            isTicketSecurityEnabled(),
            isTicketSecurityFallback(),
        )
    }
}
