package de.rendavia.mticket.view.container

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton

/**
 * The quick checkout of the product screen: one button that buys the product at once with the
 * customer's quick checkout payment, showing the payment and the price.
 */
class QuickCheckOutContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told when the customer starts the quick checkout. */
    fun interface ActionCallback {
        fun onQuickCheckoutAction(quickBuyButtonType: QuickBuyButtonType)
    }

    enum class QuickBuyButtonType {
        QUICK_CHECKOUT,
    }

    private val button = EosUiButton(context)
    private var callback: ActionCallback? = null

    init {
        orientation = VERTICAL
        button.text = context.getString(R.string.eos_ms_button_buy_without_price)
        button.setOnClickListener {
            button.setLoading(true)
            callback?.onQuickCheckoutAction(QuickBuyButtonType.QUICK_CHECKOUT)
        }
        addView(button)
    }

    fun setCallback(callback: ActionCallback?) {
        this.callback = callback
    }

    /** Shows the payment and the price of the product with that guid (else the cart's total). */
    fun updateQuickCheckoutButton(response: CartPriceResponse, payment: Payment, guid: String?) {
        val cart = response.cart
        val product = cart?.getProduct(guid)
        val price = product?.price ?: cart?.totalPrice
        val currency = product?.currency ?: cart?.currency
        button.text = context.getString(R.string.eos_ms_button_buy_without_price)
        button.subText = listOfNotNull(
            payment.name,
            if (price != null && currency != null) FormatUtils.formatPrice(price, currency) else null,
        ).joinToString(" · ")
    }

    /** Makes the button usable again after a quick checkout that did not go through. */
    fun resetSwipeButton() {
        button.setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        button.setLoading(loading)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }
}
