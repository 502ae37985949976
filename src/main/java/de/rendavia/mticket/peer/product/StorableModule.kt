/*
 * Declares a binding that exposes StorableProductRepositoryImpl through the
 * StorableProductRepository interface.
 */
package de.rendavia.mticket.peer.product

interface StorableModule {

    fun storableRepository(storableRepository: StorableProductRepositoryImpl): StorableProductRepository
}
