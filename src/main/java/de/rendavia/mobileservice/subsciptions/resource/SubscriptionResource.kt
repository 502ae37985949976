/*
 * Ktor typed resources for subscription routes; the nested terminate route builds its URL by
 * prefixing its parent's path.
 */
package de.rendavia.mobileservice.subsciptions.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/subscriptions")
@Serializable
class SubscriptionResource {

    /**
     * With id 42, this resolves to /index.php/mobileService/subscriptions/42/terminate.
     */
    @Resource("/{id}/terminate")
    @Serializable
    class TerminateSubscription(
        val parent: SubscriptionResource = SubscriptionResource(),
        val id: Long,
    ) {
    }
}
