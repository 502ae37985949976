/*
 * Picks the next checkout screen from a cart-price response and returns one of the NEXT_STEP
 * codes. It checks in a fixed order: missing response, required login, account errors, then
 * payment selection.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.Context;

import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.model.cartprice.CartPriceResponse;

public class NextStepValidator {

    public static final int NEXT_STEP_LOGIN = 0;
    public static final int NEXT_STEP_CUSTOMER_DATA = 1;
    public static final int NEXT_STEP_PAYMENT_LIST = 2;
    public static final int NEXT_STEP_PAYMENTS_MISSING = 3;
    public static final int NEXT_STEP_SUMMARY = 4;
    public static final int NEXT_STEP_UNKNOWN = 5;
    public static final int NEXT_STEP_RELATION_PRODUCT = 6;

    private NextStepValidator() {
    }

    public static int getNextStep(Context context, CartPriceResponse cartPriceResponse, CartContextProvider cartContextProvider, boolean loginRequired) {
        if (cartPriceResponse == null) {
            return NEXT_STEP_UNKNOWN;
        }
        if (loginRequired) {
            return NEXT_STEP_LOGIN;
        }
        if (cartPriceResponse.hasAccountErrors()) {
            return NEXT_STEP_CUSTOMER_DATA;
        }
        // Payment is only checked when a provider is given and its context or payment is unset.
        // With a null provider these checks are skipped and the result is SUMMARY.
        if (cartContextProvider != null && (cartContextProvider.getCartContext() == null || cartContextProvider.getCartContext().getPayment() == null)) {
            if (!cartPriceResponse.hasPaymentMethods()) {
                return NEXT_STEP_PAYMENTS_MISSING;
            }
            // A preselected payment skips the list and leads straight to the summary.
            if (PaymentMethodHandler.getPreselectedPayment(context, cartPriceResponse.getPaymentMethods()) == null) {
                return NEXT_STEP_PAYMENT_LIST;
            }
        }
        return NEXT_STEP_SUMMARY;
    }

}
