/*
 * Sends an account-deletion POST through the client given at construction and returns only the
 * HTTP status code, leaving the response body unread.
 */
package app.core

import de.rendavia.mobileservice.customer.resource.CustomerResource
import io.ktor.client.plugins.resources.post

internal class AccountDeletionHandler(client: ServiceClient) : AccountDeletionRequestHandler {
    /**
     * The constructor argument is stored as an HttpClientHolder, so ServiceClient has to be one.
     */
    private val clientProvider: HttpClientHolder = client

    override suspend fun deleteAccount(): ApiResult.RawResult {
        val response = clientProvider.getClient().post(
            CustomerResource.AccountDeletion()
        )
        return ApiResult.RawResult(response.status.value)
    }
}
