/*
 * Stand-in for the PayPal Magnes SDK (device data for PayPal payments; not served). Payment is
 * billing: this stand-in collects and submits no device data and hands out no metadata id.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public final class MagnesSDK {
    private static final MagnesSDK INSTANCE = new MagnesSDK();

    private MagnesSettings settings;

    private MagnesSDK() {
    }

    public static MagnesSDK getInstance() {
        return INSTANCE;
    }

    public void setUp(MagnesSettings settings) {
        this.settings = settings;
    }

    /** No device data is collected: an empty result. */
    public MagnesResult collect(Context context) {
        return new MagnesResult(new JSONObject(), "");
    }

    /** Nothing is submitted: no metadata id. */
    public MagnesResult collectAndSubmit(Context context) {
        return new MagnesResult(new JSONObject(), "");
    }

    public MagnesResult collectAndSubmit(Context context, String orderId, HashMap<String, String> additionalData)
            throws InvalidInputException {
        if (orderId == null || orderId.isEmpty()) {
            throw new InvalidInputException("orderId must not be empty");
        }
        return new MagnesResult(new JSONObject(), "");
    }
}
