/*
 * Prices the shop's cart on each refreshCart call. It first writes the result to
 * CartContextStorage, then to the cartContext flow the screen observes. A payment already in the
 * context is kept; otherwise one is preselected from the answer's payment methods. One-off events
 * go through a SharedFlow: server errors, a change in the number of products, and failures. On
 * failure, neither the stored context nor the flow changes.
 */
package de.rendavia.mticket.buyticket.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.utils.CoDispatchers

import app.core.ApiResult
import app.core.CartPriceRequestHandler

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cart summary: prices the shop's cart, keeps the answer in the cart context, preselects a
 * payment when the cart has none and tells the screen when the cart's tickets changed.
 */
class SummaryViewModel(
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val mobileShopSession: MobileShopSession,
    private val cartContextStorage: CartContextStorage,
    private val coDispatchers: CoDispatchers,
    private val paymentMethodHandler: PaymentMethodHandler,
) : ViewModel() {

    /**
     * Counts running refreshes; the screen is loading while the value is above zero.
     */
    private val _loading = MutableStateFlow(0)
    val loading: StateFlow<Int> = _loading

    /**
     * Starts with the stored context, so a new screen has a value before any request.
     */
    private val _cartContext = MutableStateFlow(cartContextStorage.cartContext)
    val cartContext: StateFlow<CartContext> = _cartContext

    /**
     * Has no replay and a buffer of 8, so emit does not wait for slow observers while there is
     * room. An event sent while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<SummaryEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<SummaryEvent> = _events

    fun refreshCart() {
        viewModelScope.launch {
            _loading.update { it + 1 }
            try {
                // Measured from the previous answer. It is 0 when the cart was never priced.
                val before = cartContextStorage.cartContext.cartPriceResponse?.cart?.products?.size ?: 0
                val response = withContext(coDispatchers.io) {
                    when (val result = cartPriceRequestHandler.request(
                        cartContextStorage.cartContext.cartPriceRequestBody.toDto(),
                        isAnon = !mobileShopSession.isRegisteredAndAuthenticated
                    )) {
                        is ApiResult.DataResult -> CartPriceResponse.fromDto(result.value)
                        is ApiResult.ErrorResult -> throw result.throwable ?: IllegalStateException("cart price failed: " + result.statusCode)
                    }
                }
                // A payment the user chose survives the new price. Only an empty payment is filled
                // from the answer's methods, or from an empty list when the answer lists none.
                val payment = cartContextStorage.cartContext.payment
                    ?: paymentMethodHandler.getPreselectedPayment(response.paymentMethods.orEmpty())
                val updated = cartContextStorage.cartContext.copy(cartPriceResponse = response, payment = payment)
                // The storage is written before the flow, so a click that reads the storage sees
                // at least what the screen shows.
                cartContextStorage.cartContext = updated
                _cartContext.value = updated
                if (response.hasErrors()) {
                    // Error messages are joined one per line, and a missing message becomes an
                    // empty line. Errors "A" and "B" give "A\nB".
                    _events.emit(SummaryEvent.TicketsErrorEvent(response.errors.joinToString("\n") { it.errorMessage.orEmpty() }))
                }
                val after = response.cart?.products?.size ?: 0
                if (after != before) {
                    // The delta is signed. Three products before and two after emit -1.
                    _events.emit(SummaryEvent.TicketsInCartChangedEvent(after - before))
                }
            } catch (cause: Throwable) {
                // Covers a failed request and a failed mapping alike. The screen shows a generic
                // dialog for it.
                _events.emit(SummaryEvent.ThrowableEvent(cause))
            } finally {
                // Clamped at zero and run on every path.
                _loading.update { (it - 1).coerceAtLeast(0) }
            }
        }
    }
}
