/*
 * Keeps named key-value storages in a local database and mirrors them to a customer storage web
 * API when the session's auth type is registered. Each storage row holds its items as a Gson JSON
 * list, converted by toModel and toEntity. Writes always go to the local database first, through
 * saveLocal or saveItemLocal, which merge by item key and keep the newer updatedAt. Only then is
 * the API called; unregistered sessions stop after the local step and report success. syncStorage
 * pulls every remote storage, merges it in, then uploads all local storages so both sides end up
 * with the merged state.
 */
package de.rendavia.mticket.peer.storage

import com.google.gson.reflect.TypeToken
import de.rendavia.mobileservice.customer.storage.dto.StorageRequestDto
import de.rendavia.mobileservice.customer.storage.dto.StorageRequestEntryDto
import de.rendavia.mobileservice.customer.storage.dto.StorageResponseEntryDto
import de.rendavia.mobileservice.customer.storage.dto.StoragesRequestDto
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.storage.Storage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.utils.CoDispatchers
import app.core.CustomerStorageApi
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * delete, save and saveItem run their whole body on coDispatchers.io; syncStorage, get and
 * deleteAll run on the caller's context.
 */
class StorageRepositoryImpl @Inject constructor(
    private val mobileShopSession: MobileShopSession,
    private val storageDao: StorageDao,
    private val requestHandler: CustomerStorageApi,
    private val networkTimeUtils: NetworkTimeUtils,
    private val coDispatchers: CoDispatchers,
) : StorageRepository {

    /**
     * Reports sync start with (true, false) and sync end with (false, true). The end call sits in
     * finally, so it also fires when the GET returns a non-200 status and the method returns
     * early, or when anything throws. Exceptions are logged and swallowed, never rethrown to the
     * caller.
     */
    override suspend fun syncStorage() {
        TickeosLibraryInternal.notifyCustomerStorageSyncEventListener(true, false)

        // Unregistered sessions get an immediate end notification and make no network call.
        if (!mobileShopSession.isCurrentAuthTypeRegistered) {
            TickeosLibraryInternal.notifyCustomerStorageSyncEventListener(false, true)
            return
        }

        try {
            val getStoragesResponse = requestHandler.getStorages()
            val status = getStoragesResponse.statusCode
            // Only 200 lets the merge proceed; any other status leaves local data untouched.
            if (status != HttpResponseStatus.OK) {
                LogCat.e(TAG, "Storage GetRequest: $status")
                return
            }

            // merge the remote storages into the local ones first
            val storagesResponseDto = getStoragesResponse.data
            for (storageDto in storagesResponseDto.storages) {
                // Response entries keep their server updatedAt, and that timestamp decides the
                // per-key merge in saveLocal.
                val storageItems = storageDto.entries.map { toStorageItem(it) }
                saveLocal(storageDto.name, storageItems)
            }

            // then push the merged local state back to the server
            val completedList = runBlocking {
                // Reads every local storage, including ones the server did not return, so storages
                // created only on this device are uploaded too.
                storageDao.getAll().map { toModel(it) }
            }
            // Request entries carry only key and value; see toRequestDto.
            val storageSync = StoragesRequestDto(completedList.map { toRequestDto(it) })

            val putStoragesResponse = requestHandler.saveStorages(storageSync)
            // A failed PUT is only logged, because the local database already holds the merged
            // result.
            if (putStoragesResponse.statusCode != HttpResponseStatus.OK &&
                putStoragesResponse.statusCode != HttpResponseStatus.OK_NO_CONTENT
            ) {
                LogCat.e(TAG, "Storage PUT Request: " + putStoragesResponse.statusCode)
            }
        } catch (rtex: Exception) {
            LogCat.stackTrace(TAG, rtex)
        } finally {
            TickeosLibraryInternal.notifyCustomerStorageSyncEventListener(false, true)
        }
    }

    /**
     * Takes only the first value the DAO flow emits, making this a one-shot read; the result is
     * null when no row has that name.
     */
    override suspend fun get(storageName: String): Storage? =
        storageDao.get(storageName).first()?.let { toModel(it) }

    /**
     * Unlike get, keeps observing and maps each DAO emission to a fresh Storage, or to null while
     * the row is absent.
     */
    override fun getAsFlow(storageName: String): Flow<Storage?> {
        return storageDao.get(storageName).map {
            it?.let { toModel(it) }
        }
    }

    /**
     * Matches items by key only; the rest of guid is ignored. When the storage is missing locally,
     * removed stays 0, and a registered session still sends the remote delete.
     */
    override suspend fun delete(storageName: String, guid: StorageItem): StorageRepository.StorageDeleteStatus =
        withContext(coDispatchers.io) {
            var removed = 0
            get(storageName)?.let { storage ->
                val currentOrderList = storage.getStorageItems()
                val countBeforeRemove = currentOrderList.size
                val newList = currentOrderList.filter { it.key != guid.key }
                storage.setStorageItems(newList)
                // Example: 3 items with one matching key leaves 2, so removed is 1. If several
                // items share the key, all of them are removed and counted.
                removed = countBeforeRemove - storage.getStorageItems().size

                // An emptied storage loses its row instead of being stored as an empty JSON list.
                if (storage.getStorageItems().isEmpty()) {
                    storageDao.delete(storageName)
                } else {
                    toEntity(storage).let {
                        storageDao.update(
                            name = it.storageName,
                            data = it.data,
                        )
                    }
                }
            }

            if (!mobileShopSession.isCurrentAuthTypeRegistered) {
                return@withContext StorageRepository.StorageDeleteStatus.Deleted(removed)
            }

            val rawResult = requestHandler.deleteEntry(storageName, guid.key)

            when (rawResult.statusCode) {
                // NOT_FOUND counts as success, the same as 200 and 204, so an entry already absent
                // remotely still yields Deleted with the local count.
                HttpResponseStatus.OK, HttpResponseStatus.OK_NO_CONTENT, HttpResponseStatus.NOT_FOUND ->
                    return@withContext StorageRepository.StorageDeleteStatus.Deleted(removed)

                else -> return@withContext StorageRepository.StorageDeleteStatus.Error(
                    HttpResponseStatus(rawResult.statusCode)
                )
            }
        }

    /**
     * Merges data into the local storage, then uploads that one storage with all of its merged
     * items, not only the ones passed in.
     */
    override suspend fun save(storageName: String, data: List<StorageItem>): StorageRepository.StorageSaveStatus<List<StorageItem>> =
        withContext(coDispatchers.io) {
            val localStorage = saveLocal(storageName, data)

            if (!mobileShopSession.isCurrentAuthTypeRegistered) {
                return@withContext StorageRepository.StorageSaveStatus.Success()
            }

            // Wraps the single storage in a one-element StoragesRequestDto for the bulk save
            // endpoint.
            val storageDto = localStorage.getStorageItems().map { toRequestDto(it) }
                .let { StorageRequestDto(storageName, it) }
                .let { listOf(it) }
                .let { StoragesRequestDto(it) }

            val rawResult = requestHandler.saveStorages(storageDto)
            val statusCode = rawResult.statusCode
            // 200 and 204 count as success here; any other code returns Rejected with the merged
            // local items.
            return@withContext if (statusCode == HttpResponseStatus.OK || statusCode == HttpResponseStatus.OK_NO_CONTENT) {
                StorageRepository.StorageSaveStatus.Success()
            } else {
                val status = HttpResponseStatus(statusCode)
                StorageRepository.StorageSaveStatus.Rejected(
                    localStorage.getStorageItems(),
                    status,
                    status.exceptionMessage ?: "Unknown Error",
                )
            }
        }

    override suspend fun deleteAll() {
        storageDao.deleteAll()
    }

    /**
     * Merges one item locally, then posts only that entry. It falls back to uploading the whole
     * storage when the server does not know the storage name.
     */
    override suspend fun saveItem(storageName: String, storageItem: StorageItem): StorageRepository.StorageSaveStatus<StorageItem> =
        withContext(coDispatchers.io) {
            val localStorage = saveItemLocal(storageName, storageItem)

            if (!mobileShopSession.isCurrentAuthTypeRegistered) {
                return@withContext StorageRepository.StorageSaveStatus.Success()
            }

            val dto = toRequestDto(storageItem)
            val result = requestHandler.addEntry(storageName, dto)
            when (result.statusCode) {
                HttpResponseStatus.OK, HttpResponseStatus.OK_NO_CONTENT -> return@withContext StorageRepository.StorageSaveStatus.Success()
                HttpResponseStatus.NOT_FOUND -> {
                    // the storage is unknown remotely, so upload the whole storage
                    val storageDto = toRequestDto(localStorage)
                        .let { listOf(it) }
                        .let { StoragesRequestDto(it) }
                    val putStoragesResult = requestHandler.saveStorages(storageDto)
                    // For this fallback upload only 200 counts as success; 204 or any other code
                    // yields Rejected.
                    return@withContext if (putStoragesResult.statusCode == HttpResponseStatus.OK) {
                        StorageRepository.StorageSaveStatus.Success()
                    } else {
                        val status = HttpResponseStatus(putStoragesResult.statusCode)
                        // Rejected here carries the single item, whereas save returns the whole
                        // merged list.
                        StorageRepository.StorageSaveStatus.Rejected(
                            storageItem,
                            status,
                            status.exceptionMessage ?: "Unknown Error",
                        )
                    }
                }

                else -> {
                    val status = HttpResponseStatus(result.statusCode)
                    return@withContext StorageRepository.StorageSaveStatus.Rejected(
                        storageItem,
                        status,
                        status.exceptionMessage ?: "Unknown Error",
                    )
                }
            }
        }

    /**
     * For a new storage, the item's updatedAt is always replaced with the current network time,
     * even if it already had one. saveLocal keeps existing timestamps in that case.
     */
    private suspend fun saveItemLocal(storageName: String, storageItem: StorageItem): Storage {
        val localStorage = get(storageName)
        if (localStorage == null) {
            storageItem.setUpdatedAt(networkTimeUtils.currentDate)
            Storage(storageName, listOf(storageItem)).apply {
                storageDao.insert(toEntity(this))
                return this
            }
        }

        // an existing item only takes the new value if the new one is more recent
        localStorage.getStorageItemByKey(storageItem.key)?.let { remoteItem ->
            storageItem.updatedAt?.let { remoteUpdatedAt ->
                if (remoteUpdatedAt.after(remoteItem.updatedAt)) {
                    // Reached only when the incoming timestamp is strictly later; an equal
                    // timestamp keeps the local value.
                    remoteItem.setValue(storageItem.value)
                    remoteItem.setUpdatedAt(storageItem.updatedAt)
                }
            } ?: run {
                // An incoming item without a timestamp always wins and is stamped with the current
                // network time.
                remoteItem.setUpdatedAt(networkTimeUtils.currentDate)
                remoteItem.setValue(storageItem.value)
            }
        } ?: run {
            // Keys not yet present are appended, and they are stamped only when no updatedAt came
            // with them.
            if (storageItem.updatedAt == null) {
                storageItem.setUpdatedAt(networkTimeUtils.currentDate)
            }
            localStorage.storageItems.add(storageItem)
        }
        // Rewrites the whole item list as JSON under the storage name. The returned Storage is the
        // merged in-memory copy that callers upload.
        toEntity(localStorage).let {
            storageDao.update(
                name = it.storageName,
                data = it.data,
            )
        }
        return localStorage
    }

    /**
     * Applies the same key-based merge as saveItemLocal to each item of data in order, then
     * persists once and returns the merged Storage.
     */
    private suspend fun saveLocal(storageName: String, data: List<StorageItem>): Storage {
        val localStorage = get(storageName)
        if (localStorage == null) {
            // A new storage takes the given items as they are, with no de-duplication by key, and
            // only fills in missing timestamps.
            Storage(storageName, data).apply {
                this.storageItems.forEach {
                    if (it.updatedAt == null) {
                        it.setUpdatedAt(networkTimeUtils.currentDate)
                    }
                }
                storageDao.insert(toEntity(this))
                return this
            }
        }

        // Example: with local key a at 10:00, an incoming a at 11:00 replaces value and timestamp,
        // while an incoming a at 09:00 is ignored. An incoming b is appended.
        for (result in data) {
            val remoteItem = localStorage.getStorageItemByKey(result.key)
            if (remoteItem != null) {
                val remoteUpdatedAt = result.updatedAt
                if (remoteUpdatedAt != null) {
                    if (remoteUpdatedAt.after(remoteItem.updatedAt)) {
                        remoteItem.setValue(result.value)
                        remoteItem.setUpdatedAt(remoteUpdatedAt)
                    }
                } else {
                    remoteItem.setValue(result.value)
                    remoteItem.setUpdatedAt(networkTimeUtils.currentDate)
                }
                // An item that matches a local key is never appended, whether or not it won the
                // merge.
                continue
            }
            // New items with a timestamp keep it, so server times from syncStorage survive into
            // the local copy.
            if (result.updatedAt == null) {
                result.setUpdatedAt(networkTimeUtils.currentDate)
            }
            localStorage.storageItems.add(result)
        }
        toEntity(localStorage).let {
            storageDao.update(
                name = it.storageName,
                data = it.data,
            )
        }
        return localStorage
    }

    /**
     * Parses the JSON data column with hashMapTypeToken, which describes List<StorageItem>, so
     * Gson builds StorageItem objects and keeps their updatedAt.
     */
    fun toModel(storageEntity: StorageEntity): Storage = Storage(
        storageEntity.storageName,
        GsonUtils.getGson().fromJson(storageEntity.data, hashMapTypeToken),
    )

    /**
     * Inverse of toModel: serializes storageItems, including updatedAt, into the data column.
     */
    fun toEntity(storage: Storage): StorageEntity = StorageEntity(
        storageName = storage.name,
        data = GsonUtils.getGson().toJson(storage.storageItems),
    )

    private val hashMapTypeToken: Type = object : TypeToken<List<StorageItem>>() {}.type

    private fun toStorageItem(stickerDto: StorageResponseEntryDto): StorageItem = StorageItem(stickerDto.key, stickerDto.value, stickerDto.updatedAt)

    /**
     * Builds a request for one storage by mapping each item through the entry overload below.
     */
    private fun toRequestDto(storage: Storage): StorageRequestDto =
        StorageRequestDto(storage.name, storage.getStorageItems().map { toRequestDto(it) })

    /**
     * Drops updatedAt, so request entries built here carry only key and value.
     */
    private fun toRequestDto(orderStorage: StorageItem): StorageRequestEntryDto = StorageRequestEntryDto(orderStorage.key, orderStorage.value)

    companion object {
        const val TAG = "StorageRepository"
    }
}
