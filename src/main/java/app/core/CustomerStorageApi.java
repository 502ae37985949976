/*
 * Suspending API for a customer's key-addressed storages: add or delete a single entry, fetch all
 * storages, or save them in one request. Each call takes a Continuation and returns Object, either
 * the result or the coroutine suspension marker.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.customer.storage.dto.StorageRequestEntryDto;
import de.rendavia.mobileservice.customer.storage.dto.StoragesRequestDto;
import de.rendavia.mobileservice.customer.storage.dto.StoragesResponseDto;

public interface CustomerStorageApi {
    Object addEntry(String storageKey, StorageRequestEntryDto entry, Continuation<? super ApiResult.Plain> continuation);

    Object getStorages(Continuation<? super ApiResult.WithBody<StoragesResponseDto>> continuation);

    Object saveStorages(StoragesRequestDto request, Continuation<? super ApiResult.Plain> continuation);

    Object deleteEntry(String storageKey, String entryKey, Continuation<? super ApiResult.Plain> continuation);
}
