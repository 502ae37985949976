/*
 * Decides whether push registration may proceed. A forced-update config flag allows it at once.
 * Otherwise the result depends on the server's registration state, read on the IO dispatcher,
 * together with the user-agreement settings.
 */
package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationAllowedCheck (private val context: Context) {
    suspend operator fun invoke(): Boolean {
        if (MainConfig.instance.getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false)) {
            return true
        }

        // The server lookup runs on Dispatchers.IO rather than the caller's thread.
        var registrationAllowed = withContext(Dispatchers.IO) {
            checkRegistrationOnServer()
        }

        if (!registrationAllowed && UserPreferences.isUserAgreementAccepted(context)
            && MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        ) {
            registrationAllowed = true
        }

        // Returns false only when an agreement is required, the device is not registered on the
        // server and the agreement was not accepted; every other case returns true.
        if (registrationAllowed || !MainConfig.instance
                .getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        ) {
            return true
        }
        return false
    }

    /** Whether the server has this device registered already. */
    private fun checkRegistrationOnServer(): Boolean = PushRegistrationHandler.getInstance().isRegisteredOnServer(context)
}
