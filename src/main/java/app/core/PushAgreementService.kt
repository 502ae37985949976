package app.core

/**
 * Push agreement given outside the app's own agreement dialog. This app has no such source, so
 * only the dialog's answer ([UserPreferences.isUserAgreementAccepted]) counts.
 */
object PushAgreementService {
    @JvmStatic
    fun isAgreementAccepted(): Boolean = false
}
