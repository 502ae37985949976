/*
 * Declares bindings from the concrete product repository and wrapper implementations to their
 * interfaces.
 */
package de.rendavia.mticket.buyticket.product

interface ProductModule {

    fun productRepository(productRepository: ProductRepositoryImpl): ProductRepository

    fun productRepositoryWrapper(wrapperImpl: ProductRepositoryWrapperImpl): ProductRepositoryWrapper
}
