package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate
import de.talnolor.hci.model.HCIServiceResult_SubscrUserUpdate
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrChannelType
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.AppUtils

/**
 * Registers this device with the journey-planner server's push users: the first time a user is
 * created (SubscrUserCreate) with this device's channel (its messaging token as address), then the
 * user's channel is updated to the current token (SubscrUserUpdate); the device keeps that channel as
 * the user's own.
 */
open class StandardPushRegistrationHandler : PushRegistrationHandler() {

    override suspend fun registerOnServer(context: Context, senderId: String, registrationId: String, initiatedByUser: Boolean): Boolean {
        val language = context.getString(de.talnolor.common.R.string.haf_config_language_key2)
        val channel = HCISubscrChannel(registrationId, address = registrationId, language = language, name = channelName(context), type = HCISubscrChannelType.ANDROID)
        val userId = getUserId(context)
        if (userId.isEmpty()) {
            val result = send(context, HCIServiceRequest_SubscrUserCreate(channels = listOf(channel), language = language), HCIServiceMethod.SUBSCR_USER_CREATE) as? HCIServiceResult_SubscrUserCreate
            if (result == null || result.result.resultCode != HCISubscrResultCode.OK || result.userId.isNullOrEmpty()) return false
            UserPreferences.putString(context, "dm_user_id", result.userId)
            storeOwnChannel(result.userId!!, channel)
            return true
        }
        val result = send(context, HCIServiceRequest_SubscrUserUpdate(userId, channels = listOf(channel), language = language), HCIServiceMethod.SUBSCR_USER_UPDATE) as? HCIServiceResult_SubscrUserUpdate
        if (result == null || result.result.resultCode != HCISubscrResultCode.OK) return false
        storeOwnChannel(userId, channel)
        return true
    }

    /** The device's channel is the user's own, which subscriptions name (ActiveChannelFinder.loadChannelOptions). */
    private fun storeOwnChannel(userId: String, channel: HCISubscrChannel) =
        ActiveChannelFinder.storeChannelOptions(userId, SubscriptionParser.parseChannel(channel) as LocalizedItem)

    /** The name the device's channel shows in the server's channel lists; none by default. */
    protected open fun channelName(context: Context): String? = null

    override fun getSenderId(context: Context): String = MainConfig.instance.getString("PUSH_SENDER_ID", "")

    private fun send(context: Context, request: HCIServiceRequest, method: HCIServiceMethod) =
        ConnectivityChecker(context).send(object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
            .buildSingleServiceRequest(request, method)).svcResL.firstOrNull()?.res
}
