package app.core

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig
import de.talnolor.firebase.messaging.MessagingTokenProvider
import de.talnolor.notification.registration.PushRegistrationHandler

/**
 * Start-up task: makes the messaging token available to the push registration (under
 * "HAF.KEY_MESSAGING_TOKEN_PROVIDER") and, on the first start with push enabled, registers the
 * device on the push server. Later starts re-register through [PushTask] when needed.
 */
class PushRegistrationTask(private val firstInstall: Boolean) : ActivityTask(TaskPriority.NORMAL) {
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        ProviderRegistry.register(MessagingTokenProvider())
        if (firstInstall && MainConfig.instance.isPushEnabled) {
            PushRegistrationHandler.getInstance().updateServerRegistration(activity, false)
        }
    }
}
