/*
 * Names every preference the shop reads or writes through SharedPrefs, so callers pass a constant
 * instead of a raw string. The stored key is the constructor string, not name(). Renaming a
 * constant therefore keeps existing values, while editing its string leaves the old value stranded
 * under the former key.
 */
package de.rendavia.mticket.sharedprefs;

/**
 * The keys of the shop's preferences; each is stored under its lower-case name.
 */
public enum MobileShopPrefKey {
    /**
     * Key strings must stay unique; two constants with the same string would read and write one
     * shared value.
     */
    ACCOUNT_DELETION_POSSIBLE("account_deletion_possible"),
    ANONYMOUS_TYPE("anonymous_type"),
    AUTHORIZATION("authorization"),
    AUTH_TYPE("auth_type"),
    CATEGORIES_TREE("categories_tree"),
    CHECKBOX_CONFIRM_PURCHASE("checkbox_confirm_purchase"),
    CHECKBOX_FINGERPRINT_CONFIRMATION("checkbox_fingerprint_confirmation"),
    CHECKBOX_LOGIN("checkbox_login"),
    CHECKBOX_STATION_GEOLOCATION("checkbox_station_geolocation"),
    CUSTOMER_CONFIRMED_PURCHASE("customer_confirmed_purchase"),
    CUSTOMER_LANGUAGE("customer_language"),
    CUSTOMER_LOGIN_TIMESTAMP("customer_login_timestamp"),
    CUSTOMER_PASSWORD("customer_password"),
    CUSTOMER_USERNAME("customer_username"),
    DYNAMIC_CONTENT_REQUIRED("dynamic_content_required"),
    HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE("has_user_clicked_anonymous_purchase_at_least_once"),
    LAST_ACTIVE_TAB("last_active_tab"),
    LAST_LOGIN_ATTEMPT_USERNAME("last_login_attempt_username"),
    LAST_MANIFEST_SYNC("last_manifest_sync"),
    LAST_TICKET_SYNC("last_ticket_sync"),
    MESSAGES_HASH("messages_hash"),
    PRODUCT_HASH("product_hash"),
    PRODUCT_PRESETS_HASH("product_presets_hash"),
    QUICK_CHECKOUT_PAYMENT_ID("quick_checkout_payment_id"),
    SESSION_ID("session_id"),
    SHOW_VALIDITY_HINT("show_validity_hint"),
    TCONNECT_ACCESS_TOKEN("tconnect_access_token"),
    TCONNECT_FIRST_NAME("tconnect_first_name"),
    TCONNECT_LAST_NAME("tconnect_last_name"),
    TCONNECT_USERNAME("tconnect_username"),
    TICKEOS_VERSION("tickeos_version"),
    TICKEOS_VERSION_DATE("tickeos_version_date"),
    UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA("unregistered_customer_checkbox_prefill_personaldata"),
    UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL("unregistered_customer_fields_for_prefill");

    /**
     * The text handed to SharedPreferences by every SharedPrefs read, save and remove call.
     */
    private final String mKey;

    MobileShopPrefKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
