/*
 * Stand-in for the PayPal Magnes SDK (device data for PayPal payments; not served). Payment is
 * billing: this stand-in collects and submits no device data and hands out no metadata id.
 */
package lib.android.paypal.com.magnessdk;

public enum MagnesSource {
    DEFAULT
}
