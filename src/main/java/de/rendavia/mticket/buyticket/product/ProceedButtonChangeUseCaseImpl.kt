package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.model.credit.CreditInfo
import de.tickeos.mobile.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Decides where the product screen's proceed button leads: to the login when the cart needs it,
 * to the customer data when the price answer names missing account data, to the payment list when
 * no payment is chosen or preselected (unless credits pay the product or a product already in the cart
 * is changed), and else to the summary.
 */
class ProceedButtonChangeUseCaseImpl(private val paymentMethodHandler: PaymentMethodHandler) {

    fun getProceedButtonInformation(
        cartContextFlow: Flow<CartContext>,
        isChangeOnFavoriteFlow: Flow<Boolean>,
        isLoginStepNeededFlow: Flow<Boolean>,
        guidFlow: Flow<String>,
        creditInfoListFlow: Flow<List<CreditInfo>>,
    ): Flow<ProductProceedButtonState> = combine(
        cartContextFlow,
        isChangeOnFavoriteFlow,
        isLoginStepNeededFlow,
        guidFlow,
        creditInfoListFlow,
    ) { cartContext, isChangeOnFavorite, isLoginStepNeeded, guid, creditInfoList ->
        val response = cartContext.cartPriceResponse
        val product = cartContext.cartPriceRequestBody.cart.getProduct(guid)
        val paidByCredit = product != null && creditInfoList.any { it.productIdentifier == product.productIdentifier }
        val text = R.string.eos_ms_button_continue
        when {
            isLoginStepNeeded -> ProductProceedButtonState(text, R.string.eos_ms_tickeos_tracking_product_button_continue, ProceedType.LOGIN)
            response != null && response.hasAccountErrors() ->
                ProductProceedButtonState(text, R.string.eos_ms_tickeos_tracking_product_button_continue, ProceedType.CUSTOMER_DATA)
            !isChangeOnFavorite && !paidByCredit && cartContext.payment == null &&
                paymentMethodHandler.getPreselectedPayment(response?.paymentMethods.orEmpty()) == null ->
                ProductProceedButtonState(R.string.eos_ms_button_proceed_payment, R.string.eos_ms_tickeos_tracking_product_button_continue, ProceedType.PAYMENT_LIST)
            else -> ProductProceedButtonState(text, R.string.eos_ms_tickeos_tracking_product_button_continue, ProceedType.SUMMARY)
        }
    }

    companion object {
        @JvmField
        val NEXT_STEP_DEFAULT = ProductProceedButtonState(
            R.string.eos_ms_button_continue,
            R.string.eos_ms_tickeos_tracking_product_button_continue,
            ProceedType.SUMMARY,
        )
    }
}
