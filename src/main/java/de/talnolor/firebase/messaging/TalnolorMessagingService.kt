package de.talnolor.firebase.messaging

import android.util.Log
import app.core.ForegroundNotifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.notification.messaging.PushMessageHandler
import de.talnolor.notification.messaging.PushMessageProcessingListener
import de.talnolor.notification.registration.PushRegistrationHandler

/**
 * Receives the app's push messages and device tokens from Firebase Cloud Messaging: a message's
 * data goes to [PushMessageHandler], a new token to the push registration.
 */
class TalnolorMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        ForegroundNotifications.ensureStandardChannel(this)
        PushMessageHandler(this, object : PushMessageProcessingListener {
            override fun onSuccess() {
            }

            override fun onError() {
                Log.w("TalnolorMessaging", "push message not shown: " + message.data)
            }
        }).onMessage(message.data)
    }

    override fun onNewToken(token: String) {
        PushRegistrationHandler.getInstance().setRegistrationId(this, token)
    }
}
