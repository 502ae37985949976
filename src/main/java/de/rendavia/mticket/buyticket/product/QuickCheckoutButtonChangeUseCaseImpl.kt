package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentMethodManager
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class QuickCheckoutButtonChangeUseCaseImpl(
    private val sharedPrefsWrapper: SharedPrefsWrapper,
    private val session: MobileShopSession,
    private val quickCheckoutPaymentMethodManager: QuickCheckoutPaymentMethodManager,
) {

    /**
     * The same for the product screen's flows: its current product (by identifier), its guid and
     * its price answers; the product counts as anonymously purchasable when the current one is.
     */
    @JvmName("getQuickCheckoutButtonTypeOfProducts")
    fun getQuickCheckoutButtonType(
        currentProduct: Flow<Map<ProductIdentifier, BaseProduct>>,
        guid: Flow<String>,
        response: Flow<CartPriceResponse?>,
    ): Flow<QuickCheckoutButtonType> = getQuickCheckoutButtonType(
        isProductPurchasableAnonymousFlow = currentProduct.map { products -> products.values.any { it.isAnonymous() } },
        guidFlow = guid,
        cartPriceResponseFlow = response,
    )

    /**
     * Derives which buy button to show for the product with this guid. It is recomputed whenever
     * any input changes, including the session's login state.
     */
    fun getQuickCheckoutButtonType(
        isProductPurchasableAnonymousFlow: Flow<Boolean>,
        guidFlow: Flow<String>,
        cartPriceResponseFlow: Flow<CartPriceResponse?>
    ): Flow<QuickCheckoutButtonType> {
        // combine emits nothing until all four flows have emitted at least once.
        return combine(
            isProductPurchasableAnonymousFlow,
            guidFlow,
            cartPriceResponseFlow,
            session.isAuthenticatedAsFlow
        ) { isProductPurchasableAnonymous, guid, cartPriceResponse, loggedIn ->

            // Check if the selected product has errors
            val cartProduct = cartPriceResponse?.cart?.getProduct(guid)
            // Product errors disable quick checkout before login or payments are considered.
            if (cartProduct != null && cartProduct.errors?.isNotEmpty() == true) {
                return@combine QuickCheckoutButtonType.NoQuickCheckout
            }

            val anonymousType = ServiceUtils.getAnonymousType(sharedPrefsWrapper)
            cartPriceResponse?.let {
                // Collect the valid quick checkout payments and return
                // early if there are none.
                val validPayments = quickCheckoutPaymentMethodManager.getValidQuickCheckoutPayments(
                    isProductPurchasableAnonymous,
                    guid,
                    it
                )

                if (validPayments.isEmpty()) {
                    // With no valid payment the button depends only on login state and the
                    // anonymous setting.
                    return@combine noQuickCheckoutPaymentAvailable(loggedIn, isProductPurchasableAnonymous)
                }

                // Check if user is logged in
                if (loggedIn) {
                    // Logged-in users skip the anonymous-remember check.
                    return@combine getPayment(validPayments, loggedIn, isProductPurchasableAnonymous, it)
                }

                // Check if anonymous flow is (active_remember) and was clicked before
                if (anonymousType == "active_remember" &&
                    sharedPrefsWrapper.containsPreference(MobileShopPrefKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE)
                ) {
                    // Passes false because this branch is only reached when not logged in.
                    return@combine getPayment(validPayments, false, isProductPurchasableAnonymous, it)
                }

                return@combine noQuickCheckoutPaymentAvailable(false, isProductPurchasableAnonymous)
            }
            // A null cart price response is treated like having no usable payment.
            return@combine noQuickCheckoutPaymentAvailable(loggedIn, isProductPurchasableAnonymous)
        }
    }

    private fun getPayment(
        validPayments: List<Payment>,
        isAuthenticatedUser: Boolean,
        isProductPurchasableAnonymous: Boolean,
        it: CartPriceResponse,
    ): QuickCheckoutButtonType {
        // validPayments is non-empty here, but the manager may still return null.
        val relevantPayment = quickCheckoutPaymentMethodManager.getQuickCheckoutPayment(validPayments)
        return if (relevantPayment != null) {
            QuickCheckoutButtonType.QuickCheckoutAvailable(
                payment = relevantPayment,
                response = it
            )
        } else {
            noQuickCheckoutPaymentAvailable(
                isAuthenticatedUser,
                isProductPurchasableAnonymous
            )
        }
    }

    private fun noQuickCheckoutPaymentAvailable(
        isAuthenticatedUser: Boolean,
        isProductPurchasableAnonymous: Boolean
    ): QuickCheckoutButtonType {
        val anonymousType = ServiceUtils.getAnonymousType(sharedPrefsWrapper)
        // Login takes precedence, so a logged-in user never gets ContinueWithoutRegistration.
        return if (isAuthenticatedUser) {
            // We do not have payment to use and user is using authenticated flow
            // so user should be redirected to choose payment from payment screen.
            QuickCheckoutButtonType.NoQuickCheckout
        } else if (
            anonymousType == "active_remember"
            &&
            sharedPrefsWrapper.getBooleanPreference(
                MobileShopPrefKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE,
                false
            )
        ) {
            // User does not have valid payment so it should be redirected
            // to payment selection screen.
            QuickCheckoutButtonType.NoQuickCheckout
        } else {
            // This case will allow user to use normal anonymous flow by clicking
            // on buy button and on payment it will ask information and payment.
            QuickCheckoutButtonType.ContinueWithoutRegistration(isProductPurchasableAnonymous)
        }
    }

    /**
     * Exactly one of three outcomes. Only QuickCheckoutAvailable carries a payment and the priced
     * cart.
     */
    sealed class QuickCheckoutButtonType {
        data object NoQuickCheckout : QuickCheckoutButtonType()
        data class ContinueWithoutRegistration(
            val productIsAnonymous: Boolean
        ) : QuickCheckoutButtonType()

        data class QuickCheckoutAvailable(
            val payment: Payment,
            val response: CartPriceResponse
        ) : QuickCheckoutButtonType()
    }
}
