/*
 * Selects a payment for quick checkout and filters a cart's payment methods down to those usable
 * for it. getValidQuickCheckoutPayments returns nothing when QuickBuyValidator rejects the
 * session, product, guid, cart and anonymous type. Otherwise it keeps methods that are
 * quick-checkout-capable or the customer default, have no changeable fields, are selectable and
 * pass the feature check. getQuickCheckoutPayment then tries, in order, the locally stored default
 * id, the customer default, the system default, and finally the only entry of a one-element list.
 */
package de.rendavia.mticket.buyticket.payment

import android.content.Context
import de.rendavia.mticket.FeatureChecker
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.session.MobileShopSession

class QuickCheckoutPaymentMethodManager(
  private val context: Context,
  private val session: MobileShopSession,
  private val quickCheckoutPaymentRepository: QuickCheckoutPaymentRepository
) {

  fun getQuickCheckoutPayment(validPayments: List<Payment>): Payment? {
    val paymentId: String = quickCheckoutPaymentRepository.getLocalDefaultPaymentId()

    // An empty stored id skips the lookup, and an id missing from validPayments also yields null,
    // so both fall through to the next rule.
    var payment: Payment? = paymentId
      .takeIf { it.isNotEmpty() }
      ?.let {
        validPayments.firstOrNull { payment -> payment.id == it}
      }

    if (payment == null) {
      payment = validPayments.firstOrNull { it.isCustomerDefault }
    }
    if (payment == null) {
      payment = validPayments.firstOrNull { it.isSystemDefault }
    }
    // Example: two valid payments, neither a default and none matching the stored id, give null.
    if (payment == null && validPayments.size == 1) {
      payment = validPayments.first()
    }

    return payment
  }

  fun getValidQuickCheckoutPayments(
    isProductPurchasableAnonymous: Boolean,
    guid: String,
    cartPriceResponse: CartPriceResponse
  ): List<Payment> {

    if (!QuickBuyValidator().isQuickBuyAvailable(
        session.authType,
        isProductPurchasableAnonymous,
        guid,
        cartPriceResponse,
        ServiceUtils.getAnonymousType(context)
      )) {
      return emptyList()
    }

    // A null paymentMethods list gives an empty result instead of null.
    return cartPriceResponse.paymentMethods
      ?.let { paymentMethods ->
        buildList {
          for (payment in paymentMethods) {
            if ((payment.isQuickCheckoutSupported || payment.isCustomerDefault) &&
              !payment.hasChangeableFields()
              && payment.isSelectable
              && FeatureChecker.isAvailable(context, payment.neededFeatures).status == 0
            ) {
              add(payment)
            }
          }
        }
      } ?: emptyList()
  }
}
