/*
 * Reads storages by name as models, writes single items or whole lists, deletes items, and
 * synchronises storage contents.
 */
package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.model.storage.Storage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.request.HttpResponseStatus
import kotlinx.coroutines.flow.Flow

interface StorageRepository {
    /**
     * Gives updates over time, while get returns a single current value; both give null for an
     * unknown name.
     */
    fun getAsFlow(storageName: String): Flow<Storage?>
    suspend fun get(storageName: String): Storage?
    suspend fun saveItem(storageName: String, storageItem: StorageItem): StorageSaveStatus<StorageItem>
    suspend fun save(storageName: String, data: List<StorageItem>): StorageSaveStatus<List<StorageItem>>
    suspend fun delete(storageName: String, guid: StorageItem): StorageDeleteStatus
    suspend fun deleteAll()
    suspend fun syncStorage()
    /**
     * Success carries no data, while Rejected returns the value that was refused, together with
     * its HTTP status and an optional message.
     */
    sealed class StorageSaveStatus<T> {
        class Success<T> : StorageSaveStatus<T>()
        data class Rejected<T>(val response: T, val status: HttpResponseStatus, val message: String?) : StorageSaveStatus<T>()
    }

    sealed class StorageDeleteStatus {
        /**
         * Holds the count of deleted items; Error holds only the HTTP status.
         */
        data class Deleted(val deleted: Int) : StorageDeleteStatus()
        data class Error(val status: HttpResponseStatus) : StorageDeleteStatus()
    }
}
