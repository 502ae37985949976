/*
 * Maps the concrete category repository onto its interface through one abstract function.
 */
package de.rendavia.mticket.buyticket.category

interface CategoryModule {
    abstract fun categoryRepository(categoryRepository: CategoryRepositoryImpl): CategoryRepository
}
