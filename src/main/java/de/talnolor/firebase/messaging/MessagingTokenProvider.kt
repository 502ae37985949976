package de.talnolor.firebase.messaging

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.proguard.Keep
import de.talnolor.utils.AppUtils
import app.core.ValueResolver
import kotlin.coroutines.suspendCoroutine

/**
 * Provides the push device token for push notifications.
 */
@Keep
class MessagingTokenProvider : ValueResolver<String> {

    override fun getKey(): String = "HAF.KEY_MESSAGING_TOKEN_PROVIDER"

    override suspend fun getValue(context: Context, bundle: Bundle): String {
        // Library builds take the token from PushRegistrationHandler instead of FirebaseMessaging.
        if (AppUtils.isLibrary()) {
            return PushRegistrationHandler.getInstance().getRegistrationId(context)
        }

        // Suspends until TokenCallback resumes with the token, or throws the exception it passes
        // on.
        return suspendCoroutine { continuation ->
            val task = tokenSource()
            task.addOnCompleteListener(TokenCallback(continuation))
        }
    }

    companion object {
        /**
         * Stand-in edge (README): where the token is asked for. Firebase's token needs Google's
         * services, which a host without them (Robolectric) lacks; such a host sets a source here.
         */
        @JvmStatic
        var tokenSource: () -> Task<String> = { FirebaseMessaging.getInstance().token }
    }
}
