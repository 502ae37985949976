/*
 * Registers an RSS feed as a push subscription for one user. run looks up the user's active
 * channel, builds one SUBSCR_CREATE frame that pairs that channel with the feed, sends it through
 * a ConnectivityChecker and parses the result into a String. cancel does nothing, so a run that is
 * in progress is not interrupted.
 */
package app.core

import android.content.Context
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIRequestConfig
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrCreate
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrRSS
import de.talnolor.net.hci.ConnectivityChecker

/** Helper that registers an RSS feed for push subscription. */
internal class AddRssFeedRequest(private val context: Context, private val userId: String, private val feedUrl: String) :
    TalnolorSubscriptionRequest.Operation<String> {

    override suspend fun run(): String {
        // Throws NullPointerException when the user has no channel options or the channel has no
        // id, so nothing is sent.
        val channelId = ActiveChannelFinder.loadChannelOptions(userId)!!.id!!
        val requestFactory = TalnolorClientFactory.getRequestFactory(context)
        val rss = HCISubscrRSS(feedUrl)
        val channels = listOf(HCISubscrChannel(channelId))
        val create = HCIServiceRequest_SubscrCreate(userId, channels, null, null, null, rss)
        val config: HCIRequestConfig = HciConfigProvider.createRequestConfig()
        val req: HCIRequest = requestFactory.createRequest(
            listOf(HCIServiceRequestFrame(create, HCIServiceMethod.SUBSCR_CREATE, config))
        )
        val communicator = ConnectivityChecker(context)
        // This is set before execute so that the request below uses it.
        communicator.timeout = 5000L
        val parser = requestFactory.defaultParams
        val response: HCIResult = communicator.execute(req)
        return parser.parseAddSubscription(response)
    }

    override fun cancel() {
        // Nothing to release.
    }
}
