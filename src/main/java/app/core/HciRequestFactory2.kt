/*
 * Builds HCI subscription and channel requests from push abo and push channel data. An interval
 * subscription takes its service days either from the weekday repetition or from the single
 * connection date. Its locations, via points and journey filters come from a trip-search holder
 * that RequestParamFiller fills from the abo's request parameters. The channel create, update and
 * delete requests and the subscription delete request each wrap one service frame in
 * createRequest, using createRequestConfig from the inherited HciConfigProvider. Companion helpers
 * turn weekday booleans into bit strings and map monitor flags, report types and notification
 * thresholds into HCI model values.
 */
package app.core

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.TimetableSchedule
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelCreate
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelDelete
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelUpdate
import de.talnolor.hci.model.HCIServiceRequest_SubscrDelete
import de.talnolor.hci.model.HCIServiceRequest_TripSearch
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrChannelOption
import de.talnolor.hci.model.HCISubscrChannelOptionType
import de.talnolor.hci.model.HCISubscrChannelType
import de.talnolor.hci.model.HCISubscrDays
import de.talnolor.hci.model.HCISubscrHysteresisCon
import de.talnolor.hci.model.HCISubscrIntvl
import de.talnolor.hci.model.HCISubscrMonitorFlags
import de.talnolor.hci.model.HCISubscrType
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.util.Locale
import app.core.HciUtils.formatTimeOfDay
import app.core.HciUtils.toHciDate

class HciRequestFactory2(
        version: String, aid: String?, authentication: HciInterfaceAuthentication?, configuration: HciInterfaceConfiguration?,
        client: HciInterfaceClient?, private val optionsHandlers: Map<String, HciOptionHandler<*>>
) : HciConfigProvider(version, aid, authentication, configuration, client) {
    val defaultParams = SubscriptionParser()

    fun buildIntervalSubscription(abo: IntervalPushAbo, monitorFlags: List<HCISubscrMonitorFlags>): HCISubscrIntvl {
        // With repetition, service days start today with a week mask and no end date; otherwise
        // begin and end are the same request date, so only that one day is covered.
        val timeDays = if (abo.isRepetitionSet) {
            HCISubscrDays(
                beginDate = toHciDate(MyCalendar()),
                weekMask = toBitString(abo.selectedWeekdays)
            )
        } else {
            // A non-repeating abo must carry a request date, otherwise requireNotNull throws
            // IllegalArgumentException with this message.
            val date = requireNotNull(
                abo.reqParams.requestDate,
                lazyMessage = { "connection date must not be null" })
            HCISubscrDays(
                beginDate = toHciDate(date),
                endDate = toHciDate(date)
            )
        }
        // Applies to both branches and stays null when the abo has no pause limit.
        timeDays.pauseEnd = abo.pauseLimit?.getISO8601DateTime()

        // filled with the locations and journey filters of the connection's request parameters
        val holder = HCIServiceRequest_TripSearch(arrLocL = emptyList(), depLocL = emptyList())
        // The filler writes into the holder's lists, so the holder must be created first and read
        // only after this call.
        RequestParamFiller(mConfig, optionsHandlers, null).fill(holder, abo.reqParams)

        // Indexing [0] throws if the filler left the arrival or departure list empty; period is
        // the minute difference from interval end to begin narrowed to Int, and time is the
        // interval begin with seconds.
        return HCISubscrIntvl(
            arrLoc = holder.arrLocL[0],
            depLoc = holder.depLocL[0],
            serviceDays = timeDays,
            period = abo.getIntervalEnd().getDiffInMinutesTo(abo.getIntervalBegin()).toInt(),
            time = formatTimeOfDay(abo.getIntervalBegin(), withSeconds = true),
            jnyFltrL = holder.jnyFltrL,
            monitorFlags = monitorFlags,
            viaLocL = holder.viaLocL.map { it.loc }
        )
    }

    /**
     * True only for a BaimPushAbo whose request parameters count as barrier free under the handler
     * registered as "baim".
     */
    fun usesBaimHandler(abo: PushAbo) = abo is BaimPushAbo && HciUtils.isBarrierFree(abo.reqParams, optionsHandlers["baim"])

    /**
     * The subscription id is parsed with toInt, so a non-numeric or out-of-range id throws
     * NumberFormatException before any request is built.
     */
    fun deleteSubscriptionRequest(userId: String, id: String): HCIRequest =
       createRequest(listOf(
                HCIServiceRequestFrame(
                    HCIServiceRequest_SubscrDelete(
                        id.toInt(),
                        userId
                    ), HCIServiceMethod.SUBSCR_DELETE, createRequestConfig()
                )
          ))

    fun createChannelRequest(userId: String, description: String?, language: String?, supportedSubscriptions: List<PushChannel.ReportType>,
                                                                                      customerType: String? ): HCIRequest{

        // The channel type is fixed to ANDROID here, and each supported report type is mapped by
        // name to an HCI subscription type.
        val frame = HCIServiceRequest_SubscrChannelCreate(
            type = HCISubscrChannelType.ANDROID,
            userId = userId,
            subscrTypes = toSubscrTypeList(supportedSubscriptions),
            name = description,
            language = language
        )
        // Only a given customer type adds an options list; otherwise the frame keeps whatever
        // options value it was constructed with.
        if (customerType != null)
        {
            val option = HCISubscrChannelOption(HCISubscrChannelOptionType.CUSTOMER_TYPE, customerType)
            frame.options = listOf(option)
        }

        // The single frame is sent with the fixed frame id "0", as in the delete and update
        // channel requests.
        return createRequest(listOf(
            HCIServiceRequestFrame(frame, HCIServiceMethod.SUBSCR_CHANNEL_CREATE, createRequestConfig(), id = "0")))
    }

    fun deleteChannelRequest(channelId: String, userId: String) : HCIRequest {
        val frame = HCIServiceRequest_SubscrChannelDelete(channelId = channelId, userId = userId)

        return createRequest(listOf(
            HCIServiceRequestFrame(frame, HCIServiceMethod.SUBSCR_CHANNEL_DELETE, createRequestConfig(), id = "0")))
    }

    fun updateChannelRequest(userId: String, channel: PushChannel): HCIRequest {
        // Each channel entry becomes an option whose type is looked up from the name
        // ComposeNodeEmitter gives its key, and whose value is the entry value; the channel type
        // is looked up from its pushChannelTypeName.
        val hciChannel = HCISubscrChannel(
                channelId = channel.id,
                options = channel.getEntries().map { HCISubscrChannelOption(HCISubscrChannelOptionType.findByValue(ComposeNodeEmitter.toName(it.key)), it.value) },
                subscrTypes = toSubscrTypeList(channel.reportTypes),
                active = channel.isEnabled,
                name = channel.description,
                language = channel.language,
                type = HCISubscrChannelType.findByValue(PushChannelUtils.pushChannelTypeName(channel.type))
            )

        val cmd = HCIServiceRequest_SubscrChannelUpdate(
            userId = userId,
            channel = hciChannel
        )

        return createRequest(listOf(
            HCIServiceRequestFrame(cmd, HCIServiceMethod.SUBSCR_CHANNEL_UPDATE, createRequestConfig(), id = "0")))
    }

    companion object {
        /**
         * Joins one character per flag with no separator, e.g. [true, false, true] gives "101".
         */
        fun toBitString(weekdaysBitfields: BooleanArray) = weekdaysBitfields.joinToString(separator = "", transform = BooleanToBitMapper)

        /**
         * Flag names are upper-cased with the default locale before lookup; a null flag list
         * yields an empty list.
         */
        fun toMonitorFlagList(abo: PushAbo) = abo.monitorFlags?.map {
            HCISubscrMonitorFlags.findByValue(it.uppercase(Locale.getDefault()))
        }.orEmpty()

        /**
         * Builds the weekday bits from the abo start date up to the end of the selectable bitfield.
         */
        fun getSelectedWeekdaysString(timetableSchedule: TimetableSchedule): String {
            // Each of the three inputs is required and throws IllegalArgumentException when
            // missing; the cast on the next line also requires the schedule to be a PushAbo.
            val selectableWeekdaysBitfield = timetableSchedule.selectableWeekdaysBitfield ?: throw java.lang.IllegalArgumentException("Bitfield not available")
            val timetableBegin = timetableSchedule.timetableBegin ?: throw java.lang.IllegalArgumentException("TimetableBegin not available")
            val selectedWeekdays = (timetableSchedule as PushAbo).selectedWeekdays ?: throw java.lang.IllegalArgumentException("SelectedWeekdays not available")
            // Without an abo start date, the current date is used as the start.
            val aboStartDate = timetableSchedule.aboStartDate ?: MyCalendar()
            // Offset of the start day into the bitfield; the start must not precede timetable
            // begin, or the first index is negative and indexing throws.
            val initialDayInt = aboStartDate.daysInt.minus(timetableBegin.daysInt)
            // Bits run from the start offset to the bitfield end, so an offset at or past the
            // length yields an empty string.
            val realSelectedDays = (initialDayInt until selectableWeekdaysBitfield.length).map {
                // Weekday index from the absolute day number, e.g. begin 10 and start 12 give
                // offset 2, and index 2 uses dow (2+10)%7 = 5, set only if bitfield[2] is '1' and
                // selectedWeekdays[5] is true.
                val dow = (it + timetableBegin.daysInt) % 7
                val isSelected = selectableWeekdaysBitfield[it] == '1' && selectedWeekdays[dow]
                return@map isSelected
            }.toBooleanArray()
            return toBitString(realSelectedDays)
        }

        fun buildHysteresisCon(abo: PushAbo) = HCISubscrHysteresisCon(
            minDeviationInterval = abo.notifyInitialDelay,
            notificationStart = abo.notifyLeadTime,
            notifyDepartureWithoutRT = abo.notifyDepartureWithoutRTMin.takeIf { it != -1 }
        )

        fun toSubscrTypeList(supportedSubscriptions: List<PushChannel.ReportType>) =
            supportedSubscriptions.map {
                // Each report type is matched to an HCI subscription type by its enum name.
                HCISubscrType.findByValue(it.name)
            }
    }
}
