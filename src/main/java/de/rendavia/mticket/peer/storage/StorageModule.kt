/*
 * Pairs each storage implementation class with the interface it is returned as.
 */
package de.rendavia.mticket.peer.storage

internal interface StorageModule {

    fun storageRepository(storageRepository: StorageRepositoryImpl): StorageRepository

    fun storageRepositoryWrapper(wrapper: StorageRepositoryWrapperImpl): StorageRepositoryWrapper

}
