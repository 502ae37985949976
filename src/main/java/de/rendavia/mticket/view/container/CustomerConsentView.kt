package de.rendavia.mticket.view.container

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.modelutils.CustomerConsentHelper

/**
 * The customer consents of a quick checkout, shown on the product screen: the consent labels of
 * the cart summary and the payment that is used; buying accepts them.
 */
class CustomerConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val consentText = TextView(context)
    private val paymentText = TextView(context)

    init {
        orientation = VERTICAL
        addView(consentText)
        addView(paymentText)
    }

    /**
     * @param paymentHintText the payment's name and hint
     * @param isTicketForMe false when the ticket is for someone else (the consents are then the
     *                      customer's on their behalf)
     */
    fun updateQuickCheckoutCustomerConsent(
        activity: Activity?,
        cartPriceResponse: CartPriceResponse,
        payment: Payment?,
        paymentHintText: String,
        isTicketForMe: Boolean,
    ) {
        val fields = CustomerConsentHelper.getCustomerConsentFields(
            cartPriceResponse.cart?.summary?.layoutBlocks.orEmpty(),
            true,
        )
        consentText.text = fields.joinToString("\n") { field ->
            field.getLabelHtml()?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() } ?: field.label.orEmpty()
        }
        paymentText.text = if (paymentHintText.isNotEmpty()) paymentHintText else payment?.name.orEmpty()
    }
}
