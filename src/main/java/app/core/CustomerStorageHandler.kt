/*
 * Sends customer storage requests through a Ktor client, building each URL from typed resources
 * nested under the storages root. Each method asks the provider for a client on every call, sends
 * one request and wraps the numeric HTTP status in an ApiResult. Only getStorages reads a response
 * body. The other methods report just the status code, so callers see failures only through that
 * number. No state is kept between calls beyond the provider.
 */
package app.core

import de.rendavia.mobileservice.customer.resource.CustomerResource
import de.rendavia.mobileservice.customer.storage.dto.StorageRequestEntryDto
import de.rendavia.mobileservice.customer.storage.dto.StorageRequestEntryValueDto
import de.rendavia.mobileservice.customer.storage.dto.StoragesRequestDto
import de.rendavia.mobileservice.customer.storage.dto.StoragesResponseDto

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody

/**
 * Ktor-based implementation of [CustomerStorageApi].
 */
internal class CustomerStorageHandler(
    private val client: HttpClientProvider
) : CustomerStorageApi {

    override suspend fun addEntry(storageName: String, dto: StorageRequestEntryDto): ApiResult.RawResult {
        val httpClient = client.getClient()
        val keyResource = CustomerResource.STORAGES.STORAGE.KEY(CustomerResource.STORAGES.STORAGE(CustomerResource.STORAGES(), storageName), dto.key)
        // The entry's key goes into the path under the named storage, so only the value is wrapped
        // and sent as the body.
        val response = httpClient.put(keyResource) { setBody(StorageRequestEntryValueDto(dto.value)) }
        return ApiResult.RawResult(response.status.value)
    }

    override suspend fun getStorages(): ApiResult.DataResult<StoragesResponseDto> {
        val httpClient = client.getClient()
        val response = httpClient.get(CustomerResource.STORAGES())
        // The body is decoded as StoragesResponseDto before the status is read. If decoding fails,
        // body throws and no result is returned.
        return ApiResult.DataResult(response.body<StoragesResponseDto>(), response.status.value)
    }

    override suspend fun saveStorages(
        StoragesRequestDto: StoragesRequestDto?
    ): ApiResult.RawResult {
        val httpClient = client.getClient()
        // The whole storage set is written with a single PUT to the storages root, and the
        // nullable DTO is passed to setBody as is.
        val response = httpClient.put(CustomerResource.STORAGES()) {
            setBody(StoragesRequestDto)
        }
        return ApiResult.RawResult(response.status.value)
    }

    override suspend fun deleteEntry(storageName: String, valueName: String): ApiResult.RawResult {
        val httpClient = client.getClient()
        // Deletion targets the VALUE path segment under the storage, while addEntry builds its
        // path with the KEY segment.
        val valueResource = CustomerResource.STORAGES.STORAGE.VALUE(CustomerResource.STORAGES.STORAGE(CustomerResource.STORAGES(), storageName), valueName)
        val response = httpClient.delete(valueResource)
        return ApiResult.RawResult(response.status.value)
    }
}
