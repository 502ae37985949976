/*
 * Suspend-style calls, written with explicit continuations, that load the subscription list and
 * cancel a subscription by its id.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.subsciptions.dto.SubscriptionListDto;

public interface SubscriptionRepository {

    Object loadSubscriptions(Continuation<? super ApiResult.DataResult<SubscriptionListDto>> callback);

    Object cancelSubscription(long subscriptionId, Continuation<? super ApiResult.RawResult> callback);
}
