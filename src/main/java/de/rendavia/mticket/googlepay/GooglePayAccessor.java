/*
 * Wraps the Google Pay API in a lazily created singleton. It builds the JSON requests for API
 * version 2.0, checks whether the device is ready to pay, opens the payment sheet and keeps the
 * returned payment data for the purchase flow. init must run before startPayment: it creates the
 * PaymentsClient, starts the asynchronous readiness check that sets mIsReadyToPay, and registers
 * this object for purchase events. Chosen payment data comes in through handleAppResult, is read
 * with getGooglePayPaymentData and is dropped again in onPurchaseFinished. The readiness check
 * uses fixed card networks, while the payment request takes its networks, merchant and gateway
 * from InitParametersGooglePay.
 */
package de.rendavia.mticket.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import de.rendavia.mticket.FeatureCheckerResult;
import de.rendavia.mticket.GooglePayFeatureProvider;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.payment.app.InitParametersGooglePay;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.android.gms.common.api.ApiException;

import java.math.BigDecimal;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayAccessor implements TickeosLibraryPurchaseEventListener, GooglePayFeatureProvider {

    private static final String TAG = "GooglePayAccessor";

    /**
     * Created in init, and startPayment uses it directly, so init has to come first.
     */
    private PaymentsClient mPaymentsClient;
    private static GooglePayAccessor sInstance;
    /**
     * Stays false until the readiness check started in init has completed successfully.
     */
    private boolean mIsReadyToPay;
    /**
     * Gson tree of the last PaymentData JSON, set in handleAppResult and set back to null in
     * onPurchaseFinished.
     */
    private JsonElement mPaymentData;

    private GooglePayAccessor() {
        // Singleton, use GooglePayAccessor.getInstance to get GooglePayAccessor-object
    }

    /**
     * After this, getInstance creates a new instance with no PaymentsClient, no readiness flag and
     * no payment data, so init has to run again.
     */
    public static void clearGpayAccessor() {
        sInstance = null;
    }

    /**
     * CRYPTOGRAM_3DS is the only method allowed, in both the readiness request and the payment
     * request.
     */
    private JSONArray getAllowedCardAuthMethods() {
        JSONArray allowedCardAuthMethods = new JSONArray();
        allowedCardAuthMethods.put("CRYPTOGRAM_3DS");
        return allowedCardAuthMethods;
    }

    /**
     * Upper-cases each configured network with Locale.ROOT so the result does not depend on the
     * device locale, e.g. "visa" becomes "VISA"; a null list gives an empty array.
     */
    private JSONArray getAllowedCardNetworks(@NonNull final InitParametersGooglePay initParametersGooglePay) {
        JSONArray allowedCardNetworks = new JSONArray();

        if (null == initParametersGooglePay.getSupportedCardNetworks()) {
            return allowedCardNetworks;
        }

        for (String supportedCardNetwork : initParametersGooglePay.getSupportedCardNetworks()) {
            allowedCardNetworks.put(supportedCardNetwork.toUpperCase(Locale.ROOT));
        }

        return allowedCardNetworks;
    }

    private JSONObject getBaseCardPaymentMethod(@NonNull final InitParametersGooglePay initParametersGooglePay) throws JSONException {
        return getBaseCardPaymentMethod(getAllowedCardNetworks(initParametersGooglePay));
    }

    /**
     * Every request starts from this object; apiVersion 2 with minor 0 selects version 2.0 of the
     * request format.
     */
    private JSONObject getBaseRequest() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("apiVersion", 2);
        request.put("apiVersionMinor", 0);

        return request;
    }

    /**
     * Adds the gateway tokenization to the base card method; only the payment request needs it,
     * and the readiness request leaves it out.
     */
    private JSONObject getCardPaymentMethod(@NonNull final InitParametersGooglePay initParametersGooglePay) throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod(initParametersGooglePay);
        cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification(initParametersGooglePay));

        return cardPaymentMethod;
    }

    /**
     * Fixed networks for the readiness check in init, which has no InitParametersGooglePay to read
     * them from.
     */
    private JSONArray getDefaultCardNetworks() {
        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");
        allowedCardNetworks.put("AMEX");
        return allowedCardNetworks;
    }

    /**
     * Creates the instance on the first call and returns that same one until clearGpayAccessor
     * resets it.
     */
    public static GooglePayAccessor getInstance() {
        if (null == sInstance) {
            sInstance = new GooglePayAccessor();
        }
        return sInstance;
    }

    /**
     * Holds only the base version and one card method with the default networks; a JSONException
     * gives an empty object.
     */
    private JSONObject getIsReadyToPayRequest() {
        try {
            JSONObject isReadyToPayRequest = getBaseRequest();
            JSONArray allowedPaymentMethods = new JSONArray();
            JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
            allowedPaymentMethods.put(cardPaymentMethod);
            isReadyToPayRequest.put("allowedPaymentMethods", allowedPaymentMethods);
            return isReadyToPayRequest;
        } catch (JSONException ignored) {
            // This shouldn't be possible because no variables are used to create JSONObject
            return new JSONObject();
        }
    }

    private static JSONObject getMerchantInfo(@NonNull final InitParametersGooglePay initParametersGooglePay) throws JSONException {
        return new JSONObject()
                .put("merchantId", initParametersGooglePay.getMerchantId())
                .put("merchantName", initParametersGooglePay.getMerchantName());
    }

    /**
     * Combines the tokenized card method, the transaction info, the merchant info and an email
     * request; a JSONException from any part gives an empty JSONObject, which startPayment then
     * passes to PaymentDataRequest.fromJson.
     */
    private JSONObject getPaymentDataRequest(@NonNull final InitParametersGooglePay initParametersGooglePay, @NonNull final BigDecimal totalPrice) {
        try {
            JSONObject paymentDataRequest = getBaseRequest();
            JSONArray allowedPaymentMethods = new JSONArray();

            JSONObject cardPaymentMethod = getCardPaymentMethod(initParametersGooglePay);
            allowedPaymentMethods.put(cardPaymentMethod);

            paymentDataRequest.put("allowedPaymentMethods", allowedPaymentMethods);

            paymentDataRequest.put("transactionInfo", getTransactionInfo(initParametersGooglePay, totalPrice));

            paymentDataRequest.put("merchantInfo", getMerchantInfo(initParametersGooglePay));

            // Optionally request the email-address
            paymentDataRequest.put("emailRequired", true);

            return paymentDataRequest;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Builds a PAYMENT_GATEWAY tokenization whose parameters hold the gateway name and the gateway
     * merchant id from the init parameters.
     */
    private JSONObject getTokenizationSpecification(@NonNull final InitParametersGooglePay initParametersGooglePay) throws JSONException {
        JSONObject params = new JSONObject();
        JSONObject tokenizationSpec = new JSONObject();

        tokenizationSpec.put("type", "PAYMENT_GATEWAY");

        params.put(
                "gateway", initParametersGooglePay.getGateway());

        params.put(
                "gatewayMerchantId", initParametersGooglePay.getGatewayMerchantId());

        tokenizationSpec.put("parameters", params);
        return tokenizationSpec;
    }

    /**
     * The price is formatted by FormatUtils with '.' and 2 as arguments, and is sent with status
     * FINAL, the currency from the parameters and the fixed country code "DE".
     */
    private static JSONObject getTransactionInfo(@NonNull final InitParametersGooglePay initParametersGooglePay,
                                                 @NonNull final BigDecimal totalPrice) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", FormatUtils.formatPrice(totalPrice, '.', 2));
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", initParametersGooglePay.getCurrency());
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
        transactionInfo.put("countryCode", "DE");

        return transactionInfo;
    }

    @Override
    public @NonNull
    JsonElement getGooglePayPaymentData() {

        // Holds what handleAppResult stored until onPurchaseFinished sets it back to null.
        return mPaymentData;
    }

    @Override
    public boolean handleAppResult(final int requestCode, @NonNull final Intent data) {
        // Returns true only for RESULT_OK, even when the intent holds no PaymentData and
        // mPaymentData keeps its old value; every other code gives false.
        switch (requestCode) {
            case Activity.RESULT_OK:
                PaymentData paymentData = PaymentData.getFromIntent(data);
                if (paymentData != null) {
                    // Stores the payment data as a Gson tree by parsing its JSON form.
                    mPaymentData = JsonParser.parseString(paymentData.toJson());
                }
                return true;
            case Activity.RESULT_CANCELED:
                // Nothing to do here normally - the user simply cancelled without selecting a payment method
                return false;
            case AutoResolveHelper.RESULT_ERROR:
                // The error status is only logged, and the caller gets false.
                Status status = AutoResolveHelper.getStatusFromIntent(data);
                if (null != status) {
                    LogCat.v(TAG, "handleAppResult status=" + status.getStatusCode() + "(" + status.getStatusMessage() + ")");
                }
                return false;
            default:
                // Do nothing
                return false;
        }
    }

    @Override
    public void init(@NonNull Context context) {
        // The live flag of the active backend chooses between the production and the test wallet
        // environment.
        final int environment =
                BackendManager.getActiveBackend().isLiveEnvironment() ?
                        WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;

        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder().setEnvironment(environment).build();

        // The client is built on the application context, not on the context passed in.
        mPaymentsClient = Wallet.getPaymentsClient(context.getApplicationContext(), walletOptions);

        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(getIsReadyToPayRequest().toString());
        // The answer arrives asynchronously, so isReadyToPay returns false until this listener has
        // run; on ApiException the flag keeps its value and only a warning is logged.
        mPaymentsClient.isReadyToPay(request).addOnCompleteListener(task -> {
            try {
                mIsReadyToPay = task.getResult(ApiException.class);
            } catch (ApiException e) {
                LogCat.w(TAG, "isReadyToPay exception=" + e.getMessage());
            }
        });

        // Registers for purchase events so that onPurchaseFinished can drop the stored payment
        // data.
        TickeosLibrary.addPurchaseEventListener(this);
    }

    @Override
    public @NonNull
    FeatureCheckerResult isAvailable(@NonNull Context context) {
        // Result 3 is returned when the backend has Google Pay turned off or Play services do not
        // report SUCCESS; 0 is returned only when both checks pass.
        if (!BackendManager.getActiveBackend().hasFeatureGooglePay()) {
            // payment feature is deactivated for the current backend environment -> hide google pay feature
            return new FeatureCheckerResult(3);
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return new FeatureCheckerResult(0);
        }

        return new FeatureCheckerResult(3);
    }

    @Override
    public boolean isReadyToPay() {
        return mIsReadyToPay;
    }

    @Override
    public void onPurchaseFinished(boolean complete, boolean isPayment) {
        // Drops the payment data after every finished purchase, whatever complete and isPayment
        // say.
        mPaymentData = null;
    }

    @Override
    public void onPurchaseInterrupted() {
        // Do nothing
    }

    /**
     * AutoResolveHelper opens the payment sheet and delivers its result to the activity's
     * onActivityResult under rcPayWithGooglePay; mPaymentsClient must already exist from init.
     */
    @Override
    public void startPayment(@NonNull Activity activity, @NonNull InitParametersGooglePay initParametersGooglePay,
                             int rcPayWithGooglePay, @NonNull BigDecimal totalPrice) {
        JSONObject paymentDataRequestJson = getPaymentDataRequest(initParametersGooglePay, totalPrice);

        PaymentDataRequest request =
                PaymentDataRequest.fromJson(paymentDataRequestJson.toString());
        // When fromJson returns null, nothing is started.
        if (request != null) {
            AutoResolveHelper.resolveTask(mPaymentsClient.loadPaymentData(request), activity, rcPayWithGooglePay);
        }
    }

    private JSONObject getBaseCardPaymentMethod() throws JSONException {
        return getBaseCardPaymentMethod(getDefaultCardNetworks());
    }

    /**
     * Used by both requests: type CARD, the 3DS cryptogram auth method, the given networks and a
     * required billing address.
     */
    private JSONObject getBaseCardPaymentMethod(@NonNull final JSONArray allowedCardNetworks) throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", allowedCardNetworks);
        // Optionally, you can add billing address/phone number associated with a CARD payment method.
        parameters.put("billingAddressRequired", true);

        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }
}
