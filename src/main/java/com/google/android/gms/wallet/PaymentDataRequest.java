/*
 * Stand-in for the Google Pay wallet API (play-services-wallet is not served). Payment is billing:
 * this stand-in is never ready to pay and loads no payment data.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
