/*
 * Works out the label and tracking identifier for the summary screen's confirm or buy button. A
 * caller runs invokeLoggedIn or invokeUnregistered, which set the two fields, and then reads them
 * through the getters. Until one of these has run, both fields are null. The logged-in path may
 * switch to fingerprint wording through handleFingerPrint and otherwise falls back to
 * setDefaultValues. The unregistered path picks its text from the payment and the cart price
 * response.
 */
package de.rendavia.mticket.buyticket.summary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.helper.JWTHelper;
import de.rendavia.mticket.model.cartprice.CartPriceResponse;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.tickeos.mobile.android.R;

import java.math.BigDecimal;

class BuyButtonParameters {
    /**
     * Tracking identifier read from string resources; every invoke path sets it, and setButtonText
     * does not.
     */
    private String buttonIdent;
    private String buttonText;

    public BuyButtonParameters()
    {

    }

    /**
     * Check if fingerprint is possible and setup button parameters
     * This method will not be called if user is not logged in.
     */
    private void handleFingerPrint(boolean fingerPrintEnabledUser, Activity activity, BigDecimal price, boolean immediateKeyInvalidated) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(activity);

        // Fingerprint wording needs all four conditions: the user's stored preference, backend
        // support, sensor hardware and at least one enrolled fingerprint. If any one fails, the
        // default confirm texts are used.
        if (fingerPrintEnabledUser && BackendManager.getActiveBackend().hasFeatureFingerprint() && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            // compareTo is used rather than equals, so a zero price at any scale, such as 0.00,
            // counts as free. A null price takes the plain fingerprint text.
            if (price != null && price.compareTo(BigDecimal.ZERO) == 0) {
                if (immediateKeyInvalidated) {
                    buttonText = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint_validate);
                } else {
                    buttonText = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint_price_zero);
                }
            } else {
                buttonText = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint);
            }
            buttonIdent = activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm_by_fingerprint);
        } else {
            setDefaultValues(activity);
        }
    }

    private void setDefaultValues(Context context) {
        buttonText = context.getString(R.string.eos_ms_tickeos_btn_summary_confirm);
        buttonIdent = context.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm);
    }

    /*
     * Getter and setter
     */
    public String getButtonIdent() {
        return buttonIdent;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void invokeLoggedIn(Activity activity, BigDecimal price, boolean immediateKeyInvalidated) {
        // The preference defaults to true when it was never stored, so fingerprint confirmation
        // stays on unless it was switched off.
        boolean setTourniquet = SharedPrefs.readBoolean(activity, MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true);

        // Fingerprint handling is tried only when the USE_FINGERPRINT permission is granted and
        // the JWT is long-lasting; otherwise the default texts are set.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && JWTHelper.isJWTLongLasting(activity)) {
            handleFingerPrint(setTourniquet, activity, price, immediateKeyInvalidated);
        } else {
            setDefaultValues(activity);
        }

    }


    public void invokeUnregistered(Payment payment, Activity activity, CartContextProvider cartContextProvider, CartContext cartContext) {
        // Unlike the logged-in path, the identifier here is always the buy one, whichever text is
        // chosen below.
        buttonIdent = activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_buy);
        if (payment.hasAdditionalStep()) {
            buttonText = activity.getString(R.string.eos_ms_button_proceed_payment);
        } else {
            // The price response comes from the provider's cart context, not from the cartContext
            // argument, which is only asked about credits.
            CartPriceResponse priceResponse = cartContextProvider.getCartContext().getCartPriceResponse();
            // A payment fee with its own total price takes precedence over the cart total; both
            // amounts are formatted in the cart's currency.
            if (priceResponse != null && payment.hasFee() && payment.getFee().hasTotalPrice()) {
                buttonText = String.format(activity.getString(R.string.eos_ms_button_buy),
                        FormatUtils.formatPrice(payment.getFee().getTotalPrice(), priceResponse.getCart().getCurrency()));
            } else if (priceResponse != null) {

                BigDecimal totalPrice = priceResponse.getCart().getTotalPrice();
                String currency = priceResponse.getCart().getCurrency();

                // A zero total at any scale shows validate wording when the cart holds only
                // credits, and free-purchase wording otherwise.
                if (totalPrice != null && totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                    if (cartContext.hasOnlyCredits()) {
                        buttonText = activity.getString(R.string.eos_ms_button_buy_validate);
                    } else {
                        buttonText = activity.getString(R.string.eos_ms_button_buy_price_zero);
                    }
                } else {
                    buttonText = String.format(activity.getString(R.string.eos_ms_button_buy),
                            FormatUtils.formatPrice(totalPrice, currency));
                }
            } else {
                // With no price response available, the label carries no amount.
                buttonText = activity.getString(R.string.eos_ms_button_buy_without_price);
            }
        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

}
