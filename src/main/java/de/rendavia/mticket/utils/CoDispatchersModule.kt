/*
 * Dagger module that binds the dispatcher and time provider interfaces to their concrete
 * implementations.
 */
package de.rendavia.mticket.utils

import dagger.Binds
import dagger.Module

@Module
interface CoDispatchersModule {

    @Binds
    fun coDispatchers(impl: CoDispatchersImpl): CoDispatchers

    @Binds
    fun timeProvider(impl: TimeProviderImpl): TimeProvider
}
