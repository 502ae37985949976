/*
 * Loads and cancels subscriptions through the Ktor client and wraps the HTTP status codes into
 * ApiResult values.
 */
package app.core

import de.rendavia.mobileservice.subsciptions.dto.SubscriptionListDto
import de.rendavia.mobileservice.subsciptions.resource.SubscriptionResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpMethod

class SubscriptionRequestHandlerImpl(val client: MobileServiceKtorClient) : SubscriptionRepository {

    /**
     * The status code is passed along with the decoded body, and no status check happens here.
     */
    override suspend fun loadSubscriptions(): ApiResult.DataResult<SubscriptionListDto> {
        client.getClient().run {
            val response = get(SubscriptionResource())
            return ApiResult.DataResult(response.body<SubscriptionListDto>(), response.status.value)
        }
    }

    override suspend fun cancelSubscription(subscriptionId: Long): ApiResult.RawResult {
        client.getClient().run {
            // This is built with the resources get helper, but the method is overridden to POST,
            // so the terminate call goes out as a POST to the TerminateSubscription path.
            val response = get(
                SubscriptionResource.TerminateSubscription(
                    id = subscriptionId
                )
            ) {
                method = HttpMethod.Post
            }

            // Only the status code is returned, and the response body is never read.
            return ApiResult.RawResult(response.status.value)
        }
    }
}
