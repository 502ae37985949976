package de.rendavia.mticket.buyticket.product

import android.content.Context

import app.core.HttpResult

import de.rendavia.mticket.EosFragmentManager
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.buyticket.summary.SummaryFragment
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.helper.JWTHelper
import de.rendavia.mticket.model.buy.BuyRequestBody
import de.rendavia.mticket.model.buy.BuyResponse
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.ticket.security.TicketSecurityReadyToSecureListener
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.RequestHandler
import de.rendavia.mticket.request.RequestResultCallback
import de.rendavia.mticket.request.TickeosRequest
import de.rendavia.mticket.request.buy.BuyRequest
import de.rendavia.mticket.session.LoggingLogoutCallback
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.session.MobileShopSession

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * This class is responsible for handling the buy request.
 */
class BuyRequestUseCase(
    private val context: Context,
    private val session: MobileShopSession,
) {

    /**
     * All the possible results of the buy request.
     */
    sealed class BuyRequestResult {

        /**
         * The purchase confirmation result means that the user has to confirm the purchase first.
         */
        data object PurchaseConfirmation : BuyRequestResult()

        /**
         * The init payment result means that the payment has to be initialised first.
         */
        data object InitPayment : BuyRequestResult()

        /**
         * The info product removed result means that forgotten products were removed from the request.
         */
        data object InfoProductRemoved : BuyRequestResult()

        /**
         * The ticket security failed result mean that the ticket security provider failed.
         */
        data object TicketSecurityFailed : BuyRequestResult()

        /**
         * The buy successful result mean that the buy request was successful.
         * This result contains the buy response body.
         *
         * @param buyResponse The buy response body.
         */
        data class BuySuccessful(val buyResponse: BuyResponse) : BuyRequestResult()
    }

    /**
     * Check if the ticket security provider is ready to secure the tickets and wait until it is.
     */
    private suspend fun checkTicketSecurityProvider(requestBody: BuyRequestBody): Boolean {
        val backend: Backend = BackendManager.getActiveBackend()
        if (backend.hasTicketSecurityProvider() && requestBody.isTicketSecureProviderRequired()) {
            val ticketSecurityProvider = backend.getTicketSecurityProvider(context)
            if (ticketSecurityProvider != null && !ticketSecurityProvider.isReadyToSecureTickets(null)) {
                val readyProvider = backend.getTicketSecurityProvider(context)
                // Suspends until the provider reports back. A failure resumes with an exception,
                // so it propagates out of buy rather than producing a false result.
                suspendCoroutine { cont ->
                    readyProvider?.addReadyToSecureListener(object :
                        TicketSecurityReadyToSecureListener {
                        override fun onReadyToSecureSuccessful() {
                            // The listener removes itself before resuming, so a later readiness
                            // event cannot resume the same continuation twice.
                            readyProvider.removeReadyToSecureListener(this)
                            cont.resume(Unit)
                        }

                        override fun onReadyToSecureFailed(errorCode: Int, message: String?) {
                            readyProvider.removeReadyToSecureListener(this)
                            cont.resumeWithException(Throwable("onReadyToSecureFailed errorCode:$errorCode message:$message"))
                        }
                    })
                    // The listener is registered before preparation starts, so a result reported
                    // right away during this call is still caught.
                    readyProvider?.makeReadyToSecure(context, null)
                }
            }
        }

        return true
    }

    /**
     * Do the buy request.
     */
    private suspend fun doBuyRequest(requestBody: BuyRequestBody): BuyRequestResult {
        val buyRequest: TickeosRequest<BuyResponse> = BuyRequest(context, requestBody).apply {
            // Automatic logout is turned off here because onError decides about logout itself,
            // based on the auth type.
            setAutoLogout(false)
        }

        return suspendCoroutine { cont ->
            object : RequestHandler<BuyResponse>(object : RequestResultCallback<BuyResponse> {
                override fun onSuccess(result: BuyResponse) {
                    cont.resume(BuyRequestResult.BuySuccessful(result))
                }

                override fun onError(responseStatus: HttpResponseStatus) {
                    // With AUTHORIZATION auth, a failed buy clears the stored confirmation and
                    // asks the user to confirm again instead of logging out. Other auth types log
                    // out and rethrow the status exception.
                    if (session.authType == MobileShopAuthType.AUTHORIZATION) {
                        session.setPurchaseConfirmation(false)
                        cont.resume(BuyRequestResult.PurchaseConfirmation)
                    } else {
                        session.logout(true, LoggingLogoutCallback())
                        cont.resumeWithException(responseStatus.exception)
                    }
                }
            }) {
                // An auth request is answered with a purchase confirmation result rather than a
                // login.
                override fun doAuth() {
                    cont.resume(BuyRequestResult.PurchaseConfirmation)
                }

                override fun onRequestFailed(result: HttpResult<BuyResponse>) {
                    cont.resumeWithException(result.response.httpResponseStatus.exception)
                }
            }.executeWithName(buyRequest, TAG)
        }
    }

    /**
     * Buy the cart.
     *
     * @param cartContext the cart context
     * @param requestBody the buy request body
     * @param paymentInitRequired true if the init payment is required, false otherwise
     * @param fragmentManager the current application fragment manager used by fragment hierarchy.
     * @return the buy request result after the buy request is done.
     *
     * @throws IllegalArgumentException if the products are missing in the buy request.
     * @throws Throwable if the buy request or the ticket security provider fails.
     */
    suspend fun buy(
        cartContext: CartContext,
        requestBody: BuyRequestBody,
        paymentInitRequired: Boolean,
        fragmentManager: EosFragmentManager,
    ): BuyRequestResult {
        val productMapBody: Map<String, CartProduct> = requestBody.products
        // An empty product map is rejected before any session state is changed.
        if (productMapBody.isEmpty()) {
            throw IllegalArgumentException("Missing products in buy request")
        }

        return when {
            // Confirmation is checked before payment init. AUTHORIZATION sessions need both a
            // confirmed purchase and a long-lasting JWT before anything is sent.
            session.authType == MobileShopAuthType.AUTHORIZATION && (!session.hasUserConfirmedPurchase() || !JWTHelper.isJWTLongLasting(context)) -> {
                BuyRequestResult.PurchaseConfirmation
            }

            paymentInitRequired -> {
                BuyRequestResult.InitPayment
            }

            else -> {
                // The confirmation is used up before the request, so one confirmation covers a
                // single buy attempt.
                session.setPurchaseConfirmation(false)

                // If forgotten products were removed, nothing is sent and the caller gets
                // InfoProductRemoved. The summary is refreshed only when the cart price body also
                // changed and a SummaryFragment is present.
                if (requestBody.checkAndRemoveForgottenProducts(context) > 0) {
                    if (cartContext.cartPriceRequestBody.checkAndRemoveForgottenProducts(context) > 0 &&
                        fragmentManager.getFragment("SummaryFragment") != null
                    ) {
                        (fragmentManager.getFragment("SummaryFragment") as SummaryFragment).refreshCart()
                    }
                    BuyRequestResult.InfoProductRemoved
                } else if (!checkTicketSecurityProvider(requestBody)) {
                    BuyRequestResult.TicketSecurityFailed
                } else {
                    doBuyRequest(requestBody)
                }
            }
        }
    }

    companion object {
        /**
         * Name passed to executeWithName for the buy request.
         */
        const val TAG = "BuyRequestUseCase"
    }
}
