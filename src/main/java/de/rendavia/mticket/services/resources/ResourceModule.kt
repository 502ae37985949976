/*
 * Dagger binding that supplies ResourceRepositoryImpl wherever ResourceRepository is injected.
 */
package de.rendavia.mticket.services.resources

import dagger.Binds
import dagger.Module

@Module
internal interface ResourceModule {

    @Binds
    fun resourceRepository(resourceRepository: ResourceRepositoryImpl): ResourceRepository

}
