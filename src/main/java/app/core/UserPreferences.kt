package app.core

import android.content.Context

/**
 * The push registration's own values (registration id, push user id, registered flag), kept in the
 * "com.google.android.c2dm" preferences that [de.talnolor.notification.registration.PushRegistrationHandler]
 * reads the registered flag from.
 */
object UserPreferences {
    private fun prefs(context: Context) = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)

    /** The stored value, or "" when there is none. */
    @JvmStatic
    fun getString(context: Context, key: String): String = prefs(context).getString(key, null) ?: ""

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** Whether the user agreed to push notifications ("user_agreement"). */
    @JvmStatic
    fun isUserAgreementAccepted(context: Context): Boolean = prefs(context).getBoolean("user_agreement", false)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** Whether the user agreed to push notifications (the settings screen's push row). */
    @JvmStatic
    fun isPushEnabled(context: Context?): Boolean = context != null && prefs(context).getBoolean("user_agreement", false)
}
