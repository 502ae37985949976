/*
 * Stand-in for the PayPal Magnes SDK (device data for PayPal payments; not served). Payment is
 * billing: this stand-in collects and submits no device data and hands out no metadata id.
 */
package lib.android.paypal.com.magnessdk;

import org.json.JSONObject;

public final class MagnesResult {
    private final JSONObject deviceInfo;
    private final String paypalClientMetaDataId;

    MagnesResult(JSONObject deviceInfo, String paypalClientMetaDataId) {
        this.deviceInfo = deviceInfo;
        this.paypalClientMetaDataId = paypalClientMetaDataId;
    }

    public JSONObject getDeviceInfo() {
        return deviceInfo;
    }

    public String getPaypalClientMetaDataId() {
        return paypalClientMetaDataId;
    }
}
