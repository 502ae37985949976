package de.rendavia.mticket.modelutils

import de.rendavia.mticket.model.buy.BuyRequestBody
import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.model.product.BaseLayoutField

/**
 * The customer consents of a cart summary: its fields of type "checkbox_url", or checkboxes with a
 * link or an HTML label, that the customer accepts with the purchase.
 */
object CustomerConsentHelper {
    private const val TYPE_CHECKBOX_URL = "checkbox_url"
    private const val TYPE_CHECKBOX = "checkbox"

    @JvmStatic
    fun isCustomerConsentField(field: BaseLayoutField): Boolean {
        val content = field.getContent()
        return content.type == TYPE_CHECKBOX_URL ||
            (content.type == TYPE_CHECKBOX && (content.url != null || field.hasLabelHtml()))
    }

    /** The consent fields of the blocks; with quickCheckout only those the customer must accept. */
    @JvmStatic
    fun getCustomerConsentFields(blocks: List<BaseLayoutBlock>, quickCheckout: Boolean): List<BaseLayoutField> =
        blocks.flatMap { it.fields }.filter { isCustomerConsentField(it) && (!quickCheckout || it.getContent().required == true) }

    /** True when the customer has to accept a consent before buying. */
    @JvmStatic
    fun isCustomerConsentRequired(blocks: List<BaseLayoutBlock>, quickCheckout: Boolean): Boolean =
        getCustomerConsentFields(blocks, quickCheckout).any { it.getContent().required == true }

    /** Sends the consents as accepted with the buy request. */
    @JvmStatic
    fun acceptCustomerConsent(buyRequestBody: BuyRequestBody, blocks: List<BaseLayoutBlock>, quickCheckout: Boolean) {
        getCustomerConsentFields(blocks, quickCheckout).forEach { field ->
            field.name?.let { buyRequestBody.acceptCustomerConsent(it) }
        }
    }
}
