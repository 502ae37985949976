/*
 * Supplies the app's subscription use cases on top of a SubscriptionRepository: a shared, eagerly
 * started state flow of subscriptions and a cancel operation. The list flow follows the session's
 * authentication flag. While authenticated it loads from the repository, and otherwise it emits an
 * empty success. refreshSubscriptions pushes into refreshSignal, which the loading step receives.
 * Each loaded DTO becomes a Subscription through toModel, which fetches the image and payment
 * method appearance in parallel and derives the status from the termination date and the current
 * time.
 */
package de.rendavia.mticket.subscription

import de.rendavia.mobileservice.subsciptions.dto.SubscriptionDto
import de.rendavia.mobileservice.subsciptions.dto.SubscriptionListDto
import de.rendavia.mticket.helper.CoilDrawableWrapper
import de.rendavia.mticket.session.MobileShopSession
import app.core.ApiResult
import app.core.CancelSubscriptionResult
import app.core.CancelSubscriptionUseCase
import app.core.ConstantDrawableProvider
import app.core.GetSubscriptionsUseCase
import app.core.LiteralText
import app.core.Personalization
import app.core.Price
import app.core.Resource
import app.core.ServiceErrorException
import app.core.Subscription
import app.core.SubscriptionRepository
import app.core.SubscriptionStatus
import app.core.SubscriptionUseCases
import app.core.TimeProvider2 as TimeProvider
import app.core.mapToResourceLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class MobileShopSubscriptionUseCases(
    scope: CoroutineScope,
    private val requestHandler: SubscriptionRepository,
    private val imageRequester: CoilDrawableWrapper,
    private val paymentMethodMapper: PaymentMethodAppearanceMapper,
    private val timeProvider: TimeProvider,
    mobileShopSession: MobileShopSession
) : SubscriptionUseCases {
    /**
     * replay = 1 keeps the last signal for a collector that subscribes later, and the extra buffer
     * slot gives tryEmit room, so the non-suspending refreshSubscriptions can hand over a signal
     * without waiting.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(
        replay = 1, extraBufferCapacity = 1,
    )
    /**
     * flatMapLatest cancels a running load when the authentication flag changes, so a logout
     * replaces it with the empty list. stateIn with Eagerly starts collecting in scope at
     * construction and exposes Loading until the first value arrives.
     */
    private val flow = mobileShopSession.isAuthenticatedAsFlow.flatMapLatest { isAuthenticated ->
        if (isAuthenticated) {
            mapToResourceLatest(null, refreshSignal) {
                val result = requestHandler.loadSubscriptions() as ApiResult.ApiResultValue<SubscriptionListDto>
                result.data.subscriptions.map { item ->
                    item.toModel()
                }
            }.buffer()
        } else {
            flowOf(Resource.Success(emptyList()))
        }

    }.stateIn(scope, SharingStarted.Eagerly, Resource.Loading<List<Subscription>>())
    /**
     * The getter builds a new object on each access, but every one of them reads the same flow and
     * pushes into the same refreshSignal.
     */
    override val getSubscriptionsUseCase: GetSubscriptionsUseCase
        get() = object : GetSubscriptionsUseCase {
            override val subscriptions: Flow<Resource<List<Subscription>>>
                get() = flow

            override fun refreshSubscriptions() {
                refreshSignal.tryEmit(Unit)
            }
        }
    override val cancelSubscriptionUseCase = object : CancelSubscriptionUseCase {
        override suspend fun cancelSubscription(subscriptionId: Long): CancelSubscriptionResult {
            // Only ServiceErrorException is turned into Failure carrying the error's message; any
            // other exception propagates to the caller.
            try {
                requestHandler.cancelSubscription(subscriptionId)
                return CancelSubscriptionResult.Success
            } catch (e: ServiceErrorException) {
                return CancelSubscriptionResult.Failure(e.error.message)
            }
        }

    }

    // Image and payment method appearance are loaded concurrently.
    private suspend fun SubscriptionDto.toModel(): Subscription =
        coroutineScope {
            val imageDeferred = async {
                imageRequester.getDrawableFromUrl(product.imageUrl)
            }
            val paymentMethodDeferred = async {
                paymentMethodMapper.toPaymentMethodAppearance(paymentMethod)
            }
            val image = imageDeferred.await()
            val paymentMethodAppearance = paymentMethodDeferred.await()
            // A termination date before now gives SubscriptionEnded and requires terminatedAt; for
            // example, a subscription terminated yesterday is ended today. A date now or later
            // gives SubscriptionCancelled, and no termination date gives SubscriptionActive, which
            // requires cancelableUntil. requireNotNull throws IllegalArgumentException when the
            // required field is null.
            val status = terminationDate?.let {
                if (it.toInstant().isBefore(timeProvider.now())) {
                    SubscriptionStatus.SubscriptionEnded(requireNotNull(terminatedAt))
                } else {
                    SubscriptionStatus.SubscriptionCancelled(
                        nextBillingDate = nextRenewalDate,
                        terminationDate = it
                    )
                }
            } ?: SubscriptionStatus.SubscriptionActive(
                nextAutomaticUnsubscribing = nextRenewalDate,
                cancelableUntil = requireNotNull(cancelableUntil),
                this@toModel.status.isTerminable,
            )
            Subscription(
                id = id,
                status = status,
                name = LiteralText(name),
                image = ConstantDrawableProvider(image),
                priceLong = billingDescription,
                price = Price(
                    product.price.amount,
                    product.price.currency
                ),
                personalization = Personalization(
                    personalization.firstName,
                    personalization.lastName
                ),
                paymentMethod = paymentMethodAppearance
            )
        }
}
