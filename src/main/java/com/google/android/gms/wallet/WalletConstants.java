/*
 * Stand-in for the Google Pay wallet API (play-services-wallet is not served). Payment is billing:
 * this stand-in is never ready to pay and loads no payment data.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
