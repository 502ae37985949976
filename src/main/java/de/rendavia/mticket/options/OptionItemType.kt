/*
 * Holds the type strings that option items carry and that the adapter matches to pick a view and a
 * fallback icon.
 */
package de.rendavia.mticket.options

/**
 * Values are the raw strings compared against item types; some differ from their names, for
 * example TEXT matches "message" and CREDENTIALS matches "change_credentials".
 */
object OptionItemType {
    const val BACKEND: String = "backend"
    const val BIOMETRIC: String = "biometric"
    const val BROWSER: String = "browser"
    const val CONNECT_PERMISSIONS: String = "tconnect_permissions"
    const val CREDENTIALS: String = "change_credentials"
    const val CUSTOMER_CREDIT: String = "customer_credit"
    const val CUSTOMER_DATA: String = "customer_data"
    const val CUSTOMER_DATA_PREFILL: String = "customer_data_prefill"
    const val DELETE_ACCOUNT: String = "delete_account"
    const val EMAIL: String = "email"
    const val EXTERNAL: String = "external"
    const val LOCATION: String = "location"
    const val LOGIN: String = "login"
    const val PAYMENT: String = "payment"
    const val PLAYSTORE: String = "playstore"
    const val SEASON_TICKET: String = "season_ticket"
    const val SUBSCRIPTION: String = "subscription"
    const val TEXT: String = "message"
    const val WEBVIEW: String = "webview"
    const val XIXO_BILLING: String = "xixo_billing"
    const val XIXO_SETTINGS: String = "xixo_settings"
}
