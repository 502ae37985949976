/*
 * Binds TopSellerRepositoryImpl and TopSellerRepositoryWrapperImpl as the implementations Dagger
 * supplies for the two top-seller interfaces.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller

import dagger.Binds
import dagger.Module

@Module
interface TopSellerModule {
    @Binds
    fun topSellerRepository(topSellerRepository: TopSellerRepositoryImpl): TopSellerRepository

    @Binds
    fun topSellerWrapper(topSellerWrapper: TopSellerRepositoryWrapperImpl): TopSellerRepositoryWrapper
}
