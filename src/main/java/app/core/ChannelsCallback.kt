/*
 * Fetches the push channels the current user can subscribe to and returns them as PushChannel
 * objects. run reads the user id from PushRegistrationHandler, wraps it in one SUBSCR_USER_DETAILS
 * frame and sends it through the injected ConnectivityChecker. The response then goes through
 * SubscriptionParser checks before each available channel is converted. cancel does nothing, so a
 * started run cannot be stopped through it.
 */
package app.core

import android.content.Context
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserDetails
import de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.notification.registration.PushRegistrationHandler

internal class ChannelsCallback(private val requestFactory: HciRequestFactory2, private val connectivityChecker: ConnectivityChecker, private val context: Context) : TalnolorSubscriptionRequest.Operation<List<PushChannel>> {
    override suspend fun run(): List<PushChannel> {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val userDetails = HCIServiceRequest_SubscrUserDetails(userId)
        val frame = HCIServiceRequestFrame(userDetails, HCIServiceMethod.SUBSCR_USER_DETAILS, HciConfigProvider.createRequestConfig(), null, "0")
        val request = requestFactory.buildServiceRequest(listOf(frame))
        val response = connectivityChecker.send(request)
        SubscriptionParser.validateResponse(response)
        SubscriptionParser.checkResponse(response)
        val channels = ArrayList<PushChannel>()
        // The request carries exactly one frame, so only the first service result is read; if it
        // is not a user-details result, TalnolorException with code -2 is thrown.
        val details = response.svcResL.get(0).res as? HCIServiceResult_SubscrUserDetails ?: throw TalnolorException(-2, "Invalid result")
        val result = details.result
        if (result.resultCode != HCISubscrResultCode.OK) {
            SubscriptionParser.throwResultError(result, "Result error")
        }
        // Missing details or a missing channel list yields an empty list instead of an error.
        val availableChannels = details.details?.availableChannels
        if (availableChannels != null) {
            for (channel in availableChannels) {
                channels.add(SubscriptionParser.parseChannel(channel))
            }
        }
        return channels
    }

    override fun cancel() {
    }
}
