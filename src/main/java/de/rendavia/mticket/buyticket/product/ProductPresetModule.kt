/*
 * Declares a binding from the preset repository implementation to its interface.
 */
package de.rendavia.mticket.buyticket.product

interface ProductPresetModule {

    fun productPresetRepository(productPresetRepository: ProductPresetRepositoryImpl): ProductPresetRepository
}
