/*
 * Makes Dagger supply FillCategoryTreeWithProductsUseCaseImpl wherever a
 * FillCategoryTreeWithProductsUseCase is injected.
 */
package de.rendavia.mticket.buyticket.productlist

import dagger.Binds
import dagger.Module

@Module
interface FillCategoryTreeWithProductsModule {
    @Binds
    fun fillCategoryTreeWithProductsUseCaseImpl(useCase: FillCategoryTreeWithProductsUseCaseImpl): FillCategoryTreeWithProductsUseCase
}
