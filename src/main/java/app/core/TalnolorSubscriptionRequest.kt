/*
 * Wraps push-subscription server calls as suspend operations that each build an HCI request, send
 * it through ConnectivityChecker and read back the first service result. Every task validates the
 * response with SubscriptionParser.checkResult and then checkServiceResults before indexing
 * svcResL[0]. SubscriptionIdsTask gathers every subscription ID of the current push user.
 * PauseSubscriptionTask sets an interval subscription's status to snoozed or active, and
 * GlobalPauseTask flips a channel's active flag. Both pause tasks create their own request factory
 * and ConnectivityChecker from the Context, while SubscriptionIdsTask receives them through its
 * constructor.
 */
package app.core

import android.content.Context

import de.talnolor.common.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushAboManager
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrSearch
import de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrSearch
import de.talnolor.hci.model.HCIServiceResult_SubscrUpdate
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrError
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.notification.registration.PushRegistrationHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TalnolorSubscriptionRequest {

    /**
     * Redeclares the haf.TalnolorSubscriptionRequest.Operation contract under this class, making
     * run a suspend call that yields T.
     */
    interface Operation<T> : haf.TalnolorSubscriptionRequest.Operation<T> {
        override suspend fun run(): T
        override fun cancel()
    }

    /**
     * Loads all subscription IDs registered for the current push user ID.
     */
    class SubscriptionIdsTask(
        private val requestFactory: HciRequestFactory2,
        private val connectivityChecker: ConnectivityChecker,
        private val context: Context
    ) : Operation<List<String>> {

        /**
         * Throws TalnolorException when the response is of the wrong type or its result code is not
         * OK.
         */
        override suspend fun run(): List<String> {
            // The search is scoped to the push user ID that PushRegistrationHandler holds for this
            // context.
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            val subscrSearch = HCIServiceRequest_SubscrSearch(userId)
            // Only one frame is sent, so svcResL[0] is the only service result read below.
            val request = requestFactory.createRequest(
                listOf(
                    HCIServiceRequestFrame(
                        subscrSearch,
                        HCIServiceMethod.SUBSCR_SEARCH,
                        HciConfigProvider.createRequestConfig(),
                        null,
                        "0"
                    )
                )
            )

            val hciResult = connectivityChecker.send(request)
            // Both overall and per-service checks run before svcResL[0] is touched.
            SubscriptionParser.checkResult(hciResult)
            SubscriptionParser.checkServiceResults(hciResult)

            // A result of any other type ends the call with TalnolorException code -2.
            val result = hciResult.svcResL[0].res as? HCIServiceResult_SubscrSearch
                ?: throw TalnolorException(-2, "Invalid result")

            if (result.result.resultCode != HCISubscrResultCode.OK) {
                SubscriptionParser.throwResultError(result.result, "Result error")
            }

            // IDs are joined in the order conSubscrL, intvlSubscrL, rssSubscrL, jnySubscrL,
            // statSubscrL, without removing duplicates. For example, two entries in conSubscrL and
            // one in statSubscrL give three IDs with the conSubscrL ones first. If all lists are
            // empty, the result is an empty list.
            val subscrIds = mutableListOf<String>()
            subscrIds += result.conSubscrL.map { it.subscrId.toString() }
            subscrIds += result.intvlSubscrL.map { it.subscrId.toString() }
            subscrIds += result.rssSubscrL.map { it.subscrId.toString() }
            subscrIds += result.jnySubscrL.map { it.subscrId.toString() }
            subscrIds += result.statSubscrL.map { it.subscrId.toString() }
            return subscrIds
        }

        override fun cancel() {
        }

    }


    /**
     * Snoozes an interval push subscription for today, or makes it active again.
     *
     * @throws TalnolorException If there is no interval push abo with the given
     *                        [aboId].
     */
    class PauseSubscriptionTask(
        private val context: Context,
        private val userId: String,
        private val snoozeToday: Boolean,
        private val aboId: String
    ) : Operation<Boolean> {
        override suspend fun run() : Boolean {
            // The abo is read on the IO dispatcher. A missing or non-interval abo leads to
            // TalnolorException code -4 with the localized snooze error text.
            val abo = withContext(Dispatchers.IO) { IntervalAboLookup(aboId)(PushAboManager) }
                ?: throw TalnolorException(-4, context.getString(R.string.haf_error_push_snooze_today_failed))

            // The abo's subscribed channel IDs are resolved here and then sent as HCISubscrChannel
            // entries in the payload.
            val channels = ActiveChannelFinder.loadChannels(context, abo.subscribedChannelIds)
            val requestFactory = TalnolorClientFactory.requestFactory(context)
            val subscription = requestFactory.buildIntervalSubscription(
                abo, HciRequestFactory2.toMonitorFlagList(abo)
            )

            // When reactivating, pauseEnd is cleared on the built subscription before it goes into
            // the update.
            if (!snoozeToday) subscription.serviceDays.pauseEnd = null

            // abo.id.toInt() throws NumberFormatException for a non-numeric id. The status is
            // SNOOZED_TODAY when snoozeToday is true and ACTIVE otherwise, and baim comes from the
            // factory's check on this abo.
            val payload = HCIServiceRequest_SubscrUpdate(
                abo.id.toInt(), userId, channels.map { HCISubscrChannel(it.id) },
                null, subscription, null,
                null, null, emptyList(), false, null, false, null, null, null,
                if (snoozeToday) HCISubscrStatus.SNOOZED_TODAY else HCISubscrStatus.ACTIVE
            ).apply { baim = requestFactory.usesBaimHandler(abo) }

            val frame = HCIServiceRequestFrame(payload, HCIServiceMethod.SUBSCR_UPDATE, HciConfigProvider.createRequestConfig())
            val request = requestFactory.createRequest(
                listOf(frame)
            )
            val result = ConnectivityChecker(context).send(request)
            SubscriptionParser.checkResult(result)
            SubscriptionParser.checkServiceResults(result)
            // A response of the wrong type returns false instead of throwing.
            val resultObj = (result.svcResL[0].res as? HCIServiceResult_SubscrUpdate)?.result ?: return false
            if (resultObj.resultCode != HCISubscrResultCode.OK) {
                // Only NO_SUCH_CHANNEL and NO_SUCH_USER are handed to throwResultError. Any other
                // non-OK error falls through, and the method returns false.
                if (resultObj.externalError == HCISubscrError.NO_SUCH_CHANNEL || resultObj.externalError == HCISubscrError.NO_SUCH_USER) {
                    SubscriptionParser.throwResultError(resultObj, "Result error")
                }
            }
            return resultObj.resultCode == HCISubscrResultCode.OK
        }

        override fun cancel() {
        }
    }

    /**
     * Pauses or un-pauses push notifications for the channel with the given
     * [channelId] by updating its channel options.
     *
     * @throws TalnolorException If there are no channel options related to the passed [channelId]
     */
    class GlobalPauseTask(
        private val context: Context,
        private val channelId: String,
        private val pause: Boolean
    ) : Operation<Boolean> {
        override suspend fun run() : Boolean {
            // Without options for channelId, the task fails with code -4 and the localized
            // global-pause error text.
            val options = ActiveChannelFinder.loadChannelOptions(channelId)
                ?: throw TalnolorException(-4, context.getString(R.string.haf_error_push_global_pause_failed))
            // The active flag is the inverse of pause, so pause = true marks the channel inactive.
            options.setActive(!pause)

            val requestFactory = TalnolorClientFactory.requestFactory(context)
            // The factory builds the whole channel-update request, which is sent unchanged.
            val frame = requestFactory.updateChannelRequest(channelId, options)
            val result = ConnectivityChecker(context).send(frame)
            SubscriptionParser.checkResult(result)
            SubscriptionParser.checkServiceResults(result)
            val resultObj = (result.svcResL[0].res as? HCIServiceResult_SubscrChannelUpdate)?.result ?: return false
            if (resultObj.resultCode != HCISubscrResultCode.OK) {
                // As in PauseSubscriptionTask, only these two errors reach throwResultError, and
                // other non-OK codes yield false.
                if (resultObj.externalError == HCISubscrError.NO_SUCH_CHANNEL || resultObj.externalError == HCISubscrError.NO_SUCH_USER) {
                    SubscriptionParser.throwResultError(resultObj, "Result error")
                }
            }
            return resultObj.resultCode == HCISubscrResultCode.OK
        }

        override fun cancel() {
        }
    }

    /**
     * Looks up the abo with the given [aboId]; null if it is missing or not an [IntervalPushAbo].
     */
    class IntervalAboLookup(private val aboId: String) {
        /**
         * The safe cast turns an abo of any other type into null, just like a missing one.
         */
        suspend operator fun invoke(manager: PushAboManager): IntervalPushAbo? = manager.getAbo(aboId) as? IntervalPushAbo
    }

}
