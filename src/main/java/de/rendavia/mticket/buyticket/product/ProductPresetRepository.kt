/*
 * Contract for stored product presets: lookups return synchronously, while bulk insert and delete
 * suspend.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.ProductPreset

interface ProductPresetRepository {

    fun getBlocking(identifier: String): ProductPreset?

    fun getAllBlocking(): List<ProductPreset>

    suspend fun insertAll(productPresets: List<ProductPreset>)

    suspend fun deleteAll()
}
