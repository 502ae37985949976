package de.rendavia.mticket.fragment.context

import android.os.Parcelable
import de.rendavia.mticket.model.cartprice.CartPriceRequestBody
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import kotlinx.parcelize.Parcelize

/**
 * The purchase in progress: the cart as it is sent to cartPrice, the server's last answer, the chosen
 * payment and whether the user accepted to log in.
 */
@Parcelize
data class CartContext(
    val cartPriceRequestBody: CartPriceRequestBody = CartPriceRequestBody(),
    var cartPriceResponse: CartPriceResponse? = null,
    var payment: Payment? = null,
    val isLoginAccepted: Boolean = false,
) : Parcelable {
    private var onlyCredits = false

    /** Whether the cart holds only credit products. */
    fun hasOnlyCredits(): Boolean = onlyCredits

    fun setHasOnlyCredits(hasOnlyCredits: Boolean) {
        onlyCredits = hasOnlyCredits
    }

    fun hasPaymentMethods(): Boolean = cartPriceResponse?.hasPaymentMethods() ?: false

    /** Empties the cart and forgets the answer and the payment. */
    fun clearData() {
        cartPriceRequestBody.cart.products?.clear()
        cartPriceResponse = null
        payment = null
        onlyCredits = false
    }
}
