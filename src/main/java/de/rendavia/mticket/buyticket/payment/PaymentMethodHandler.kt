/*
 * Chooses which payment method to preselect from a list. The instance method only forwards its
 * stored context to the static version. An empty list gives null. A single entry is chosen if it
 * is available. Otherwise the first available customer default is chosen, and null if there is
 * none. A payment counts as available when it is selectable and FeatureChecker returns status 0.
 */
package de.rendavia.mticket.buyticket.payment

import android.content.Context
import de.rendavia.mticket.FeatureChecker
import de.rendavia.mticket.common.ListUtils
import de.rendavia.mticket.model.payment.Payment

class PaymentMethodHandler(private val context: Context) {

    fun getPreselectedPayment(paymentMethods: List<Payment>): Payment? {
        return Companion.getPreselectedPayment(context, paymentMethods)
    }

    companion object {

        private fun getCustomerDefaultPaymentMethod(
            context: Context,
            paymentMethods: List<Payment>?,
        ): Payment? {
            paymentMethods ?: return null

            return paymentMethods.firstOrNull { payment ->
                payment.isCustomerDefault && isPaymentAvailable(context, payment)
            }
        }

        private fun hasDefaultPaymentMethod(context: Context, paymentMethods: List<Payment>?): Boolean {
            return getCustomerDefaultPaymentMethod(context, paymentMethods) != null
        }

        @JvmStatic
        fun getPreselectedPayment(context: Context, paymentMethods: List<Payment>): Payment? {
            if (ListUtils.isListEmpty(paymentMethods)) return null

            return when {
                // Example: a one-entry list with an unselectable payment returns null, even when
                // that payment is the customer default.
                paymentMethods.size == 1 -> {
                    val payment = paymentMethods[0]
                    if (isPaymentAvailable(context, payment)) payment else null
                }
                // The default search runs twice, once in the check and once for the result. Both
                // runs use the same filter, so they find the same payment.
                hasDefaultPaymentMethod(context, paymentMethods) -> {
                    getCustomerDefaultPaymentMethod(context, paymentMethods)
                }
                else -> null
            }
        }

        fun isPaymentAvailable(context: Context?, payment: Payment?): Boolean {
            // The nullable parameters are force-unwrapped, so a null context or payment throws
            // instead of returning false.
            return payment!!.isSelectable && FeatureChecker.isAvailable(context!!, payment.neededFeatures).status == 0
        }
    }
}
