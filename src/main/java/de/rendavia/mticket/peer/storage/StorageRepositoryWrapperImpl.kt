/*
 * Bridges the suspending StorageRepository to the callback interfaces. Each read, save or delete
 * launches a coroutine in the given scope on the main dispatcher, runs the repository call inside
 * withContext on the io dispatcher, and then calls back on main. Save and delete map the
 * repository's status results to the success or failure callback. syncStorage alone runs wholly on
 * io and reports nothing back. If the scope is cancelled, a pending call is dropped without its
 * callback.
 */
package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.model.storage.Storage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.StorageRepository.StorageDeleteStatus
import de.rendavia.mticket.peer.storage.StorageRepository.StorageSaveStatus
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** StorageRepositoryWrapper over the StorageRepository, run in the shop's scope. */
class StorageRepositoryWrapperImpl(
    private val coDispatchers: CoDispatchers,
    private val storageRepository: StorageRepository,
    private val scope: CoroutineScope,
) : StorageRepositoryWrapper {

    override fun getStorage(storageName: String, callback: GetStorageCallback<Storage>) {
        scope.launch(coDispatchers.main) {
            // Only onLoaded is called here, including with a null result; the repository's null is
            // passed through as it is.
            callback.onLoaded(withContext(coDispatchers.io) { storageRepository.get(storageName) })
        }
    }

    override fun getStorageItem(storageName: String, key: String, callback: GetStorageCallback<StorageItem>) {
        scope.launch(coDispatchers.main) {
            val storage = withContext(coDispatchers.io) { storageRepository.get(storageName) }
            // A missing storage reaches onLoaded as null, not as an error. The key lookup runs on
            // main after the io read returns.
            callback.onLoaded(storage?.getStorageItemByKey(key))
        }
    }

    override fun save(storageName: String, item: StorageItem, callback: SaveStorageCallback<StorageItem>) {
        scope.launch(coDispatchers.main) {
            // Success leads to onSaved. Rejected passes its response item, its HTTP status and its
            // message to onRejected unchanged.
            when (val status = withContext(coDispatchers.io) { storageRepository.saveItem(storageName, item) }) {
                is StorageSaveStatus.Success -> callback.onSaved()
                is StorageSaveStatus.Rejected -> callback.onRejected(status.response, status.status, status.message)
            }
        }
    }

    override fun save(storageName: String, items: List<StorageItem>, callback: SaveStorageCallback<MutableList<StorageItem>>) {
        scope.launch(coDispatchers.main) {
            when (val status = withContext(coDispatchers.io) { storageRepository.save(storageName, items) }) {
                is StorageSaveStatus.Success -> callback.onSaved()
                is StorageSaveStatus.Rejected -> callback.onRejected(status.response.toMutableList(), status.status, status.message)
            }
        }
    }

    override fun delete(storageName: String, item: StorageItem, callback: DeleteStorageCallback) {
        scope.launch(coDispatchers.main) {
            // Deleted hands its count to onDeleted. Error passes its status, which may be null, to
            // onError, whose default body does nothing unless the callback overrides it.
            when (val status = withContext(coDispatchers.io) { storageRepository.delete(storageName, item) }) {
                is StorageDeleteStatus.Deleted -> callback.onDeleted(status.deleted)
                is StorageDeleteStatus.Error -> callback.onError(status.status)
            }
        }
    }

    override fun syncStorage() {
        // The job is started on io and not awaited, so the caller gets no result and no signal
        // that it finished.
        scope.launch(coDispatchers.io) { storageRepository.syncStorage() }
    }
}
