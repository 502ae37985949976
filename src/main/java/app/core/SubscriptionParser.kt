package app.core

import de.talnolor.data.MyCalendar
import de.talnolor.hci.model.HCICoreError
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelCreate
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelDelete
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrCreate
import de.talnolor.hci.model.HCIServiceResult_SubscrDelete
import de.talnolor.hci.model.HCIServiceResult_SubscrUpdate
import de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate
import de.talnolor.hci.model.HCIServiceResult_SubscrUserUpdate
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrDays
import de.talnolor.hci.model.HCISubscrError
import de.talnolor.hci.model.HCISubscrHysteresisCon
import de.talnolor.hci.model.HCISubscrMonitorFlags
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.hci.model.HCISubscrResultStatus

/**
 * Reads the journey-planner server's answers to the subscription requests. Errors become
 * [TalnolorException]s: -9 for an unknown user and -10 for an unknown channel (the caller then
 * registers again and retries), -2 for any other failed or unreadable answer.
 */
class SubscriptionParser {

    /** The id of the subscription an RSS SubscrCreate made. */
    fun parseAddSubscription(result: HCIResult): String =
        parseSubscriptionId(result) ?: throw TalnolorException(-2, "Invalid result")

    /** The id of the subscription a SubscrCreate or SubscrUpdate made or changed. */
    fun parseSubscriptionId(result: HCIResult): String? {
        checkResult(result)
        checkServiceResults(result)
        val (status, id) = when (val res = result.svcResL.firstOrNull()?.res) {
            is HCIServiceResult_SubscrCreate -> res.result to res.subscrId
            is HCIServiceResult_SubscrUpdate -> res.result to res.subscrId
            else -> throw TalnolorException(-2, "Invalid result")
        }
        if (status.resultCode != HCISubscrResultCode.OK) throwResultError(status, "Result error")
        return id.toString()
    }

    companion object {
        @JvmStatic
        fun checkResult(result: HCIResult) {
            if (result.err != HCICoreError.OK) throw TalnolorException(-2, result.errTxt ?: result.err.value)
        }

        @JvmStatic
        fun checkServiceResults(result: HCIResult) {
            for (frame in result.svcResL) {
                if (frame.err != HCIServiceError.OK) throw TalnolorException(-2, frame.errTxt ?: frame.err.value)
            }
        }

        @JvmStatic
        fun validateResponse(result: HCIResult) = checkResult(result)

        @JvmStatic
        fun checkResponse(result: HCIResult) = checkServiceResults(result)

        @JvmStatic
        fun throwResultError(status: HCISubscrResultStatus, message: String): Nothing = when (status.externalError) {
            HCISubscrError.NO_SUCH_USER -> throw TalnolorException(-9, message)
            HCISubscrError.NO_SUCH_CHANNEL -> throw TalnolorException(-10, message)
            else -> throw TalnolorException(-2, message)
        }

        /** The push user id of a SubscrUserCreate or SubscrUserUpdate answer. */
        @JvmStatic
        fun parseUserId(result: HCIResult): String {
            checkResult(result)
            checkServiceResults(result)
            val (status, userId) = when (val res = result.svcResL.firstOrNull()?.res) {
                is HCIServiceResult_SubscrUserCreate -> res.result to res.userId
                is HCIServiceResult_SubscrUserUpdate -> res.result to res.userId
                else -> throw TalnolorException(-2, "Invalid result")
            }
            if (status.resultCode != HCISubscrResultCode.OK) throwResultError(status, "Result error")
            return userId ?: throw TalnolorException(-2, "Invalid result")
        }

        @JvmStatic
        fun parseDeleteChannel(result: HCIResult): Boolean {
            checkResult(result)
            checkServiceResults(result)
            val res = result.svcResL.firstOrNull()?.res as? HCIServiceResult_SubscrChannelDelete
                ?: throw TalnolorException(-2, "Invalid result")
            if (res.result.resultCode != HCISubscrResultCode.OK) throwResultError(res.result, "Result error")
            return true
        }

        /** The id of the subscription a SubscrDelete removed. */
        @JvmStatic
        fun parseRemoveSubscription(result: HCIResult): String {
            checkResult(result)
            checkServiceResults(result)
            val res = result.svcResL.firstOrNull()?.res as? HCIServiceResult_SubscrDelete
                ?: throw TalnolorException(-2, "Invalid result")
            if (res.result.resultCode != HCISubscrResultCode.OK) throwResultError(res.result, "Result error")
            return res.subscrId.toString()
        }

        /** The channel a SubscrChannelCreate or SubscrChannelUpdate answer carries. */
        @JvmStatic
        fun parseChannel(result: HCIResult): PushChannel? {
            checkResult(result)
            checkServiceResults(result)
            val (status, channel) = when (val res = result.svcResL.firstOrNull()?.res) {
                is HCIServiceResult_SubscrChannelCreate -> res.result to res.channel
                is HCIServiceResult_SubscrChannelUpdate -> res.result to res.channel
                else -> throw TalnolorException(-2, "Invalid result")
            }
            if (status.resultCode != HCISubscrResultCode.OK) throwResultError(status, "Result error")
            return channel?.let { parseChannel(it) }
        }

        @JvmStatic
        fun parseChannel(channel: HCISubscrChannel): PushChannel = ChannelData(
            channel.channelId, channel.name, channel.address, channel.active,
            PushChannelUtils.pushChannelTypeFromName(channel.type.value),
            channel.subscrTypes.mapNotNullTo(ArrayList()) { type -> PushChannel.ReportType.entries.firstOrNull { it.name == type.value } },
            channel.language,
            channel.options.mapTo(ArrayList()) { PushChannel.KeyValueEntry(ComposeNodeEmitter.fromName(it.type.value), it.value) }
        )

        /** A weekday mask ("1" for a chosen day, in the order the abo keeps its weekdays). */
        @JvmStatic
        fun toWeekdayList(mask: String?): BooleanArray = BooleanArray(7) { mask != null && mask.getOrNull(it) == '1' }

        /**
         * The chosen weekdays of a connection or journey subscription: its weekday mask, or else
         * the weekdays of the days its day bitfield (from the begin date on) marks.
         */
        @JvmStatic
        fun toSelectedWeekdays(days: HCISubscrDays): BooleanArray {
            days.weekMask?.let { return toWeekdayList(it) }
            val weekdays = BooleanArray(7)
            val bits = days.selectedDays ?: return weekdays
            val begin: MyCalendar = DateConverter.parseDate(days.beginDate)
            bits.forEachIndexed { i, bit -> if (bit == '1') weekdays[(begin.daysInt + i) % 7] = true }
            return weekdays
        }

        /** The monitor flags as the abo keeps them, comma-separated. */
        @JvmStatic
        fun toMonitorFlags(flags: List<HCISubscrMonitorFlags>): String = flags.joinToString(",") { it.value }

        /** The notification thresholds of the server's subscription, back into the abo. */
        @JvmStatic
        fun applyHysteresis(abo: PushAbo, hysteresis: HCISubscrHysteresisCon?) {
            if (hysteresis == null) return
            hysteresis.minDeviationInterval?.let { abo.notifyInitialDelay = it }
            hysteresis.notificationStart?.let { abo.notifyLeadTime = it }
            abo.notifyDepartureWithoutRTMin = hysteresis.notifyDepartureWithoutRT ?: -1
        }
    }
}
