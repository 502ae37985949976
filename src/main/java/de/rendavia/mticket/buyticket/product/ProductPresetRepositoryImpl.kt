/*
 * Stores product presets through a DAO, serializing each preset's cart product to JSON with the
 * shared Gson instance and parsing it back on read. Reads wrap the suspending DAO calls in
 * runBlocking so they return directly, while writes stay suspending for the caller's coroutine.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.ProductPreset
import de.rendavia.mticket.peer.product.ProductPresetDao
import de.rendavia.mticket.peer.product.ProductPresetEntity
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class ProductPresetRepositoryImpl @Inject constructor(
    private val productPresetDao: ProductPresetDao,
) : ProductPresetRepository {

    private fun toEntity(productPreset: ProductPreset): ProductPresetEntity {
        return ProductPresetEntity(
            productPreset.identifier,
            GsonUtils.getGson().toJson(productPreset.cartProduct),
        )
    }

    /**
     * The counterpart of toEntity: both must use the same CartProduct shape so that a preset
     * survives the round trip.
     */
    private fun toModel(entity: ProductPresetEntity): ProductPreset {
        return ProductPreset(
            entity.identifier,
            GsonUtils.getGson()
                .fromJson(entity.cartProduct, CartProduct::class.java),
        )
    }

    /**
     * Blocks the calling thread until the DAO answers, and returns null when no entity has this
     * identifier.
     */
    override fun getBlocking(identifier: String): ProductPreset? = runBlocking {
        productPresetDao.getProductPreset(identifier)?.let { toModel(it) }
    }

    /**
     * Blocks until every stored entity has been parsed back, so a large table is converted in one
     * go.
     */
    override fun getAllBlocking(): List<ProductPreset> = runBlocking {
        productPresetDao.getAll()
            .map { toModel(it) }
    }

    override suspend fun insertAll(productPresets: List<ProductPreset>) {
        productPresetDao.insertAll(
            productPresets.map { toEntity(it) },
        )
    }

    override suspend fun deleteAll() {
        productPresetDao.deleteAll()
    }
}
