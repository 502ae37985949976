/*
 * Backs a payment-method screen with a ViewModel that lists, adds, removes and sets the default
 * payment method, and refreshes cart pricing. `paymentList` recomputes whenever the standalone
 * flag changes or a refresh trigger fires, then polls every minute. In standalone mode it reads
 * the list from `PaymentService2`; otherwise it reads the methods cached in `CartContextStorage`.
 * `fetchCartContext` writes that cache first and then fires the trigger, so the list follows the
 * new prices. Each operation raises a shared loading counter and reports failures through `error`.
 */
package de.rendavia.mticket.buyticket.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mobileservice.payment.dto.PaymentDto
import de.rendavia.mobileservice.payment.dto.PaymentRemoveRequestDto
import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultRequestDto
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.model.payment.PaymentMethodAddRequestBody
import de.rendavia.mticket.model.payment.PaymentMethodAddResponse
import de.rendavia.mticket.model.payment.PaymentMethodSetDefaultResponse
import de.rendavia.mticket.session.MobileShopSession

import app.core.ApiResult
import app.core.CartPriceRequestHandler
import app.core.PaymentService2
import app.core.UiResult

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

import java.util.concurrent.CancellationException

class PaymentViewModel(
    private val paymentRequestHandler: PaymentService2,
    private val cartContextStorage: CartContextStorage,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val session: MobileShopSession,
) : ViewModel() {

    /**
     * Every failed operation writes here, including the `ClassCastException` raised when a service
     * returns something other than `ApiResult.DataResult`.
     */
    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Empty)
    val error: StateFlow<UiResult<Throwable>> = _error

    /**
     * A counter rather than a flag, so overlapping requests keep loading visible until the last
     * one ends. For example, two calls in flight give 2, and the first to finish leaves 1.
     */
    private val _loading = MutableStateFlow(0)
    val loading: StateFlow<Int> = _loading

    private val _isCalledStandalone = MutableStateFlow(false)
    val isCalledStandalone: StateFlow<Boolean> = _isCalledStandalone

    /**
     * `tryEmit` on this flow never suspends, and `replay = 1` hands the last trigger to a
     * collector that subscribes later.
     */
    private val _paymentListRefreshTrigger =
        MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * `combine` waits for a value from every source, so `onStart` supplies one and the list loads
     * on first collection without an explicit refresh.
     */
    private val paymentListRefreshTrigger: Flow<Unit> = _paymentListRefreshTrigger
        .asSharedFlow()
        .onStart { emit(Unit) }

    /**
     * `transformLatest` cancels the running fetch-and-poll loop whenever the standalone flag or
     * the trigger changes, then starts a fresh loop with the newest flag.
     */
    val paymentList: Flow<List<Payment>> = isCalledStandalone
        .combine(paymentListRefreshTrigger) { standalone, _ -> standalone }
        .transformLatest { standalone ->
            while (true) {
                // The fetch sits between its own increment and the decrement in `finally`, so the
                // counter stays balanced even when a newer request cancels this one.
                try {
                    incrementLoading()
                    emit(getPaymentList(standalone))
                } catch (e: CancellationException) {
                    LogCat.d("PaymentViewModel", "paymentList was canceled due to a later request")
                } catch (cause: Throwable) {
                    // A failed fetch keeps the previously emitted list and retries on the next
                    // minute tick.
                    _error.value = UiResult(cause)
                } finally {
                    decrementLoading()
                }
                // Refresh the payment list every minute
                delay(1.minutes)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Only one of these results is kept at a time, in `_paymentResult`, so a newer operation
     * replaces an older one.
     */
    sealed class PaymentResult {
        data class Add(
            val paymentMethodAddRequestBody: PaymentMethodAddRequestBody,
            val paymentAddResponse: PaymentMethodAddResponse
        ) : PaymentResult()

        data class Remove(val payment: Payment, val paymentDto: PaymentDto?) : PaymentResult()
        data class SetDefault(val paymentSetDefaultResponse: PaymentMethodSetDefaultResponse) : PaymentResult()
    }

    private val _paymentResult = MutableStateFlow<UiResult<PaymentResult>>(UiResult.Empty)
    val paymentResult: StateFlow<UiResult<PaymentResult>> = _paymentResult

    /**
     * Clamping at zero keeps the counter from going negative even if decrements outnumber
     * increments.
     */
    private fun decrementLoading() = _loading.update { (it - 1).coerceAtLeast(0) }

    private fun incrementLoading() = _loading.update { it + 1 }

    fun addPayment(requestBody: PaymentMethodAddRequestBody) {
        viewModelScope.launch {
            incrementLoading()
            try {
                val responseDto =
                    (paymentRequestHandler.addPayment(PaymentMethodAddRequestBody.toPaymentAddRequestDto(requestBody)) as ApiResult.DataResult).value
                val response = PaymentMethodAddResponse.fromPaymentAddResponseDto(responseDto)
                val result = PaymentResult.Add(requestBody, response)
                _paymentResult.value = UiResult(result)
            } catch (cause: Throwable) {
                _error.value = UiResult(cause)
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Reprices the stored cart as an anonymous request unless the session is registered and
     * authenticated.
     */
    fun fetchCartContext() {
        viewModelScope.launch {
            incrementLoading()
            try {
                val responseDto =
                    (cartPriceRequestHandler.request(
                        cartContextStorage.cartContext.cartPriceRequestBody.toDto(),
                        isAnon = !session.isRegisteredAndAuthenticated
                    ) as ApiResult.DataResult).value
                val cartPriceResponse = CartPriceResponse.fromDto(responseDto)
                // Writing the updated context before emitting the trigger matters: the
                // non-standalone list reads `cartPriceResponse` from this storage.
                cartContextStorage.cartContext = cartContextStorage.cartContext.copy(
                    cartPriceResponse = cartPriceResponse
                )
                _paymentListRefreshTrigger.emit(Unit)
            } catch (cause: Throwable) {
                _error.value = UiResult(cause)
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Returns the result of `tryEmit`; the list reloads with the current standalone flag.
     */
    fun loadPaymentList() = _paymentListRefreshTrigger.tryEmit(Unit)

    // Remove the payment with the provided id
    fun removePayment(payment: Payment) {
        viewModelScope.launch {
            incrementLoading()
            try {
                val response =
                    (paymentRequestHandler.removePayment(PaymentRemoveRequestDto(payment.id)) as ApiResult.DataResult).value
                // The server may return no method for the removal, so `response.method` can be
                // null, while `payment` keeps the caller's item.
                val result = PaymentResult.Remove(payment, response.method)
                _paymentResult.value = UiResult(result)

            } catch (cause: Throwable) {
                _error.value = UiResult(cause)
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Marks the provided [payment] as the default payment method.
     */
    fun setDefaultPayment(payment: Payment) {
        viewModelScope.launch {
            incrementLoading()
            try {
                val result =
                    (paymentRequestHandler.setDefaultPayment(PaymentSetDefaultRequestDto(payment.id)) as ApiResult.DataResult).value
                _paymentResult.value = UiResult(
                    PaymentResult.SetDefault(
                        PaymentMethodSetDefaultResponse.fromPaymentSetDefaultResponseDto(
                            result
                        )
                    )
                )
            } catch (cause: Throwable) {
                _error.value = UiResult(cause)
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Changing the flag restarts the `paymentList` loop and switches its data source.
     */
    fun setStandalone(isStandalone: Boolean) {
        _isCalledStandalone.value = isStandalone
    }

    /**
     * A standalone list is fetched from the service and mapped from its DTOs. Otherwise the list
     * comes from the cached cart price response, and a missing response gives an empty list.
     */
    private suspend fun getPaymentList(standalone: Boolean) =
        if (standalone) {
            val response = (paymentRequestHandler.listPayments() as ApiResult.DataResult).value
            response.methods.map { payment -> Payment.fromDto(payment) }
        } else {
            cartContextStorage.cartContext.cartPriceResponse?.paymentMethods.orEmpty()
        }
}
