/*
 * Turns an incoming push payload into a system notification, then refreshes the subscription data
 * it refers to and reports the outcome to the PushMessageProcessingListener. onMessage checks that
 * push is enabled and the payload has "appInfo". It builds the notification and picks the screen a
 * tap opens from the message type. It adds buttons for single numeric sids and posts the
 * notification under the message timestamp. Then it either reloads all messages, launches an
 * update for one subscription, or reports success at once. MessageCallback carries loader results
 * back to the same listener and, on completion, publishes a subscription-update event.
 */
package de.talnolor.notification.messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.utils.livedata.postEvent
import app.core.BookingEvents
import app.core.CoroutineLauncher
import app.core.MainDispatcherHolder
import app.core.Preferences
import app.core.PushAbo
import app.core.PushMessageLoader
import app.core.PushSubscriptionUpdate
import app.core.TextLoadListener
import app.core.TrmCampaigns
import app.core.TypedMessageParams

/**
 * The context supplies strings, icons and the notification service. The listener gets onError when
 * a message is rejected, and onSuccess when handling ends, either directly or through
 * MessageCallback.
 */
class PushMessageHandler(private val context: Context, private val listener: PushMessageProcessingListener) {

    @WorkerThread
    fun onMessage(message: Map<String, String>) {
        // This method gets called in worker thread.
        message.toString()
        // Forwarded before the enablement and appInfo checks, so the campaign service sees every
        // message, including those rejected below.
        TrmCampaigns.getTrmService()?.onFirebaseMessageReceived(context, message)
        if (MainConfig.instance.isPushEnabled && message.containsKey("appInfo")) {

            val typedMessageParams = TypedMessageParams(message)
            // Only when FORCE_CLOUD_LOGIN is on and nosound is exactly "1" does the notification
            // fall back to lights only; every other combination uses all defaults.
            val defaults = if (MainConfig.instance.getBoolean("FORCE_CLOUD_LOGIN", false) && "1" == message["nosound"]) Notification.DEFAULT_LIGHTS else Notification.DEFAULT_ALL
            // A payload without a title shows the app name instead.
            val title = message["title"] ?: context.getString(R.string.haf_app_name)

            val builder = NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
                    .setDefaults(defaults)
                    .setContentTitle(title)
                    .setContentText(message["message"])
                    .setSmallIcon(R.drawable.haf_push_info_icon)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message["message"]))
            // setClassName returns the same Intent, so intent and fillInIntent are one object: the
            // action set for the content intent and the receiver retargeting for the pause button
            // both change it.
            val fillInIntent = Intent()
            fillInIntent.putExtra(PushAbo.INTENT_EXTRA_SID, message["sid"])
            // The timestamp also serves as the notification id and as every PendingIntent request
            // code below.
            fillInIntent.putExtra("notification_id", typedMessageParams.timestamp)
            val intent = fillInIntent.setClassName(context, "de.talnolor.main.TalnolorApp")
            // Choose the screen to open depending on the message type
            val action = when (typedMessageParams.type) {
                // For type 0, connection details open only when ENABLE_PUSH_LIST_OPENS_DETAILS is
                // on, which it is not by default.
                0 -> {
                    if (MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_OPENS_DETAILS", false)) {
                        "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                    } else {
                        "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                    }
                }
                1 -> {
                    "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION"
                }
                2 -> {
                    "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION"
                }
                // Type 3 chooses between the same two screens as type 0, but defaults to
                // connection details.
                3 -> {
                    if (MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW", true)) {
                        "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                    } else {
                        "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                    }
                }
                // Types 4 and 5 always open subscription messages; any other value, e.g. 7, opens
                // the push center.
                4, 5 -> {
                    "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                }
                else -> {
                    "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER"
                }
            }
            // With FLAG_UPDATE_CURRENT, a later message with the same timestamp and the same
            // action updates the extras of this PendingIntent instead of creating a new one.
            val pendingIntent = PendingIntent.getActivity(context, typedMessageParams.timestamp,
                    intent.setAction(action),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)
            // A sid such as "+42" or "42" passes the test below; "1,2" or null does not, so
            // multi-sid messages get no extra buttons.
            val sid = message["sid"]
            // When using a Multi-Sid, don't show additional actions.
            if (sid != null && sid.matches("\\+?\\d+".toRegex())) {
                builder.addAction(0,
                        context.getString(R.string.haf_push_notification_show),
                        pendingIntent)

                // Only type 3 gets the pause-today button, which goes as a broadcast to the
                // receiver class instead of opening the app.
                if (typedMessageParams.type == 3) {
                    builder.addAction(0,
                            context.getString(R.string.haf_push_notification_pause_today),
                            PendingIntent.getBroadcast(
                                    context, typedMessageParams.timestamp,
                                    fillInIntent.setClassName(context, "de.talnolor.notification.service.PushNotificationReceiver").setAction("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY"),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                }
            }

            // Both preferences must allow it (each defaults to true), and only type 0 messages get
            // the alternatives button.
            if (Preferences.instance.getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true)
                    && Preferences.instance.getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)) {
                if (typedMessageParams.type == 0) {
                    val alternativesIntent = Intent().apply {
                        setClassName(context, "de.talnolor.main.TalnolorApp")
                        setAction("de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES")
                        putExtra(PushAbo.INTENT_EXTRA_SID, message["sid"])
                    }
                    // Shares the request code with the content intent, but its different action
                    // keeps the two PendingIntents apart.
                    val alternativesPendingIntent = PendingIntent.getActivity(context, typedMessageParams.timestamp, alternativesIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    builder.addAction(0, context.getString(R.string.haf_text_push_alternatives), alternativesPendingIntent)
                }
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A second message with the same timestamp replaces this notification.
            notificationManager.notify(typedMessageParams.timestamp,
                    builder.build())

            // Reload the subscription messages belonging to this message
            val isMultiSid = sid?.matches("\\+?\\d+(,\\+?\\d+)+".toRegex()) ?: false
            // Multi-sid means two or more comma-separated numbers, e.g. "1,+2". Such messages, or
            // any message when channel management is on, reload the whole message list.
            if (isMultiSid || MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) {
                val callback = MessageCallback(typedMessageParams)
                PushMessageLoader(context).loadMessages(callback, true)
            } else if (isUserNotificationSid(sid)) {
                val productId = sid
                if (productId == null) {
                    // Single Subscription but no ProductId set => just show the received message
                    listener.onSuccess()
                } else {
                    // Only load Updates the current product (subscription)
                    val loader = PushMessageLoader(context)
                    val callback = MessageCallback(typedMessageParams)
                    // Updates only this sid's subscription on the loader's scope with the main
                    // dispatcher; the callback reports the result.
                    CoroutineLauncher.launch(loader.scope, MainDispatcherHolder.dispatcher, 0, PushSubscriptionUpdate(callback, loader, productId, null), 2)
                }
            } else {
                // Reached for a null sid or one that is not numeric, e.g. "abc"; nothing is
                // reloaded.
                listener.onSuccess()
            }
        } else {
            // Push messages are disabled or the message is not meant for the app
            listener.onError()
        }
    }

    /**
     * Uses the same single-number pattern as the button check in onMessage; a null sid gives
     * false.
     */
    private fun isUserNotificationSid(sid: String?): Boolean {
        if (sid == null) {
            return false
        } else {
            return sid.matches("\\+?\\d+".toRegex())
        }
    }

    /**
     * Keeps the original params so that completion can find the sid and type of the message that
     * caused the load.
     */
    inner class MessageCallback(val message: TypedMessageParams) : TextLoadListener {

        override fun onStart() {
        }

        override fun onText(text: CharSequence) {
            // Any delivered text is counted as success.
            listener.onSuccess()
        }

        override fun onComplete() {
            // Without a sid, only success is reported. With one, RSS-type messages (type 1) also
            // refresh the RSS feeds, and the sid is posted to subscriptionUpdated observers.
            val productId = message.params["sid"]
            if (productId != null) {
                if (message.type == 1) {
                    RssFeedManager.getInstance().refresh(context, null)
                }
                BookingEvents.subscriptionUpdated.postEvent(productId)
            }
            listener.onSuccess()
        }

    }
}
