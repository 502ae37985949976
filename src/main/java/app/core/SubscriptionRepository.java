package app.core;

import de.rendavia.mobileservice.subsciptions.dto.SubscriptionListDto;

public interface SubscriptionRepository {

    /**
     * The result arrives through the callback continuation.
     */
    Object loadSubscriptions(Continuation2<? super ApiResult.DataResult<SubscriptionListDto>> callback);

    Object cancelSubscription(long subscriptionId, Continuation2<? super ApiResult.RawResult> callback);
}
