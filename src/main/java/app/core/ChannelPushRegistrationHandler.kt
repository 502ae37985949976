package app.core

import android.content.Context
import android.os.Build

/**
 * The registration when the user manages push channels (PUSH_ENABLE_CHANNEL_MANAGEMENT): this
 * device's channel carries the device's name, so that it can be told apart in the channel list.
 */
class ChannelPushRegistrationHandler : StandardPushRegistrationHandler() {
    override fun channelName(context: Context): String? = Build.MODEL
}
