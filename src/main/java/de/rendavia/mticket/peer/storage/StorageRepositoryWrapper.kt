package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.model.storage.Storage
import de.rendavia.mticket.model.storage.StorageItem

/** The customer storage for callers outside coroutines (TickeosLibrary's customer storage calls, LoginFragment): results arrive on the main thread. */
interface StorageRepositoryWrapper {
    fun getStorage(storageName: String, callback: GetStorageCallback<Storage>)

    fun getStorageItem(storageName: String, key: String, callback: GetStorageCallback<StorageItem>)

    fun save(storageName: String, item: StorageItem, callback: SaveStorageCallback<StorageItem>)

    fun save(storageName: String, items: List<StorageItem>, callback: SaveStorageCallback<MutableList<StorageItem>>)

    fun delete(storageName: String, item: StorageItem, callback: DeleteStorageCallback)

    /** Reloads the storages from the server (after a login). */
    fun syncStorage()
}
