/*
 * Loads the details of the given subscription ids in one batched request and turns them into
 * app-side abo objects. run first requires stored channel options for userId, then builds one
 * SUBSCR_SEARCH frame followed by one SUBSCR_DETAILS frame per abo id and sends them all together.
 * The response is walked twice. The first pass maps connection, interval, journey and
 * station-based details into PushAbo subclasses and then fills fields they share: id, status,
 * channels and the baim flag. The second pass collects RSS subscriptions as RssAbo. Both lists and
 * the wrapped raw response are returned, and cancel does nothing.
 */
package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Journey
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.RegionPushAbo
import de.talnolor.hci.model.HCIJourneyFilter
import de.talnolor.hci.model.HCIJourneyFilterType
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrDetails
import de.talnolor.hci.model.HCIServiceRequest_SubscrSearch
import de.talnolor.hci.model.HCIServiceResult_SubscrDetails
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.net.hci.ConnectivityChecker
import app.core.PushAbo.PushAboStatus

internal class SubscriptionDetailsCallback(private val userId: String, private val context: Context, private val aboIds: List<String>) : TalnolorSubscriptionRequest.Operation<SubscriptionDetailsResult> {
    override suspend fun run(): SubscriptionDetailsResult {
        // Without stored channel options no request is built at all; the call fails with code -4
        // and a localized message.
        val options = ActiveChannelFinder.loadChannelOptions(userId) ?: throw TalnolorException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up))
        val requestFactory = TalnolorClientFactory.createRequestFactory(context)
        val channelId = options.getId()
        val frames = ArrayList<HCIServiceRequestFrame>()
        val searchRequest = HCIServiceRequest_SubscrSearch(userId)
        frames.add(HCIServiceRequestFrame(searchRequest, HCIServiceMethod.SUBSCR_SEARCH, HciConfigProvider.createRequestConfig()))
        for (aboId in aboIds) {
            // Each id must parse as an Int, or toInt throws NumberFormatException before anything
            // is sent. Every details frame carries the channel id from the loaded options.
            val detailsRequest = HCIServiceRequest_SubscrDetails(aboId.toInt(), userId, channelId)
            frames.add(HCIServiceRequestFrame(detailsRequest, HCIServiceMethod.SUBSCR_DETAILS, HciConfigProvider.createRequestConfig()))
        }
        val request = requestFactory.buildServiceRequest(frames)
        val activeAbos = ArrayList<PushAbo>()
        val response = ConnectivityChecker(context).send(request)
        SubscriptionParser.validateResponse(response)
        SubscriptionParser.checkResponse(response)
        // Only results of type HCIServiceResult_SubscrDetails are handled; results of any other
        // type in svcResL are skipped.
        for (sFrame in response.svcResL) {
            val serviceResult = sFrame.res
            if (serviceResult is HCIServiceResult_SubscrDetails) {
                val searchResult = serviceResult.result
                if (searchResult.resultCode != HCISubscrResultCode.OK) {
                    SubscriptionParser.throwResultError(searchResult, "Result error")
                }
                val succ = serviceResult.details
                // activeAbo stays null when details are missing or when none of the handled
                // subscription kinds is set, for example an RSS-only subscription, so such a frame
                // adds nothing to activeAbos.
                var activeAbo: PushAbo? = null
                if (succ != null) {
                    // The kinds are checked in the order conSubscr, intvlSubscr, jnySubscr,
                    // statSubscr, so if more than one were set, only the first one found is used.
                    if (succ.conSubscr != null) {
                        val conSubscr = succ.conSubscr
                        // The connection abo starts from an empty connection; its parameters are
                        // rebuilt from the reconstruction context ctxRecon.
                        activeAbo = ConnectionPushAbo(ConnectionConstants.getEmptyConnection(), AboParams.fromRecon(conSubscr!!.ctxRecon))
                        activeAbo.selectedWeekdays = SubscriptionParser.toSelectedWeekdays(conSubscr!!.serviceDays)
                        activeAbo.addMonitorFlags(SubscriptionParser.toMonitorFlags(conSubscr!!.monitorFlags))
                        if (conSubscr!!.hysteresis != null) {
                            // Hysteresis is applied only when the server sent one, in this branch
                            // and in the interval and journey branches.
                            SubscriptionParser.applyHysteresis(activeAbo, conSubscr!!.hysteresis)
                        }
                    } else if (succ.intvlSubscr != null) {
                        val intvlSubscr = succ.intvlSubscr
                        val helper = haf.LocationConverter2
                        val depLoc = helper.toLocation(null, intvlSubscr!!.depLoc)
                        val arrLoc = helper.toLocation(null, intvlSubscr!!.arrLoc)
                        // The array is sized to the configured maximum via count. Vias past that
                        // count are dropped, and unused slots stay null: with a maximum of 3 and
                        // one server via, the list is [via, null, null].
                        val viaLocations = arrayOfNulls<Location>(de.talnolor.app.MainConfig.instance.getMaxViaCount())
                        for (i in 0 until de.talnolor.app.MainConfig.instance.getMaxViaCount()) {
                            if (i < intvlSubscr!!.viaLocL.size) viaLocations[i] = helper.toLocation(null, intvlSubscr!!.viaLocL.get(i))
                        }
                        // The begin date combines serviceDays.beginDate with the subscription's
                        // time of day.
                        val beginDate = DateConverter.parseDateTime(intvlSubscr!!.serviceDays.beginDate, intvlSubscr!!.time)
                        val params = AboParams(depLoc, arrLoc, viaLocations.toList(), beginDate)
                        params.intervalMinutes = intvlSubscr!!.period
                        val journeyFilters = ArrayList<JourneyFilterData>()
                        // The filter type and mode are stored as their toString forms; value, meta
                        // and locIdx are copied as they are.
                        for (hciJourneyFilter in intvlSubscr!!.jnyFltrL) {
                            val journeyFilterData = JourneyFilterData()
                            journeyFilterData.setType(hciJourneyFilter.type.toString())
                            journeyFilterData.setMode(hciJourneyFilter.mode.toString())
                            journeyFilterData.setValue(hciJourneyFilter.value)
                            journeyFilterData.setMeta(hciJourneyFilter.meta)
                            journeyFilterData.setLocIdx(hciJourneyFilter.locIdx)
                            journeyFilters.add(journeyFilterData)
                        }
                        params.setFilters(journeyFilters)
                        activeAbo = IntervalPushAbo(params)
                        activeAbo.selectedWeekdays = SubscriptionParser.toWeekdayList(intvlSubscr!!.serviceDays.weekMask)
                        activeAbo.addMonitorFlags(SubscriptionParser.toMonitorFlags(intvlSubscr!!.monitorFlags))
                        val endDateString = intvlSubscr!!.serviceDays.endDate
                        val pauseEnd = intvlSubscr!!.serviceDays.pauseEnd
                        // The end date and the pause limit are optional and are set only when
                        // present.
                        if (endDateString != null) activeAbo.endDate = DateConverter.parseDate(endDateString)
                        // Every "Z" character is removed from pauseEnd before it is passed to
                        // convISO8601DateTimeStringToMyCalendar, so no UTC offset is applied
                        // during parsing.
                        if (pauseEnd != null) activeAbo.pauseLimit = MyCalendar.convISO8601DateTimeStringToMyCalendar(pauseEnd.replace("Z", ""))
                        if (intvlSubscr!!.hysteresis != null) {
                            SubscriptionParser.applyHysteresis(activeAbo, intvlSubscr!!.hysteresis)
                        }
                    } else if (succ.jnySubscr != null) {
                        val jnySubscr = succ.jnySubscr
                        val helper = haf.LocationConverter2
                        // The abo is created from Journey.createSample(), and the journey id,
                        // times and locations are then set field by field from jnySubscr.
                        val abo = JourneyPushAbo(Journey.createSample())
                        abo.journeyId = jnySubscr!!.jid
                        abo.journeyDepartureTime = DateConverter.parseDateTime(jnySubscr!!.serviceDays.beginDate, jnySubscr!!.dTime)
                        // The departure and arrival locations are optional; when the server omits
                        // one, the field is set to null.
                        abo.journeyDepartureLocation = jnySubscr!!.dLoc?.let { helper.toLocation(null, it) }
                        // The arrival time is the day count of serviceDays.beginDate combined with
                        // the parsed aTime, while the departure time goes through parseDateTime.
                        abo.journeyArrivalTime = MyCalendar(DateConverter.parseDate(jnySubscr!!.serviceDays.beginDate).getDaysInt(), DateConverter.parseTime(jnySubscr!!.aTime))
                        abo.journeyArrivalLocation = jnySubscr!!.aLoc?.let { helper.toLocation(null, it) }
                        abo.selectedWeekdays = SubscriptionParser.toSelectedWeekdays(jnySubscr!!.serviceDays)
                        abo.addMonitorFlags(SubscriptionParser.toMonitorFlags(jnySubscr!!.monitorFlags))
                        if (jnySubscr!!.hysteresis != null) {
                            SubscriptionParser.applyHysteresis(abo, jnySubscr!!.hysteresis)
                        }
                        activeAbo = abo
                    } else if (succ.statSubscr != null) {
                        val statSubscr = succ.statSubscr
                        // check for region abo first
                        if (statSubscr!!.regExtId != 0) {
                            // A region abo gets only its region id and monitor flags here; id,
                            // status, channels and baim are filled below like every other kind.
                            activeAbo = RegionPushAbo(statSubscr!!.regExtId)
                            activeAbo.addMonitorFlags(SubscriptionParser.toMonitorFlags(statSubscr!!.monitorFlags))
                        } else if (statSubscr!!.jnyFltrL.any({ filter -> filter.type == HCIJourneyFilterType.PID })) {
                            // a PID filter marks a journey filter abo
                            val jnyFltrAbo = JourneyFilterPushAbo()
                            activeAbo = jnyFltrAbo
                            // serviceDays is optional; without it, the journey filter abo keeps
                            // its default end date, weekdays and times.
                            val serviceDays = statSubscr!!.serviceDays
                            if (serviceDays != null) {
                                val endDate = serviceDays!!.endDate
                                if (endDate != null) jnyFltrAbo.endDate = DateConverter.parseDate(endDate)
                                jnyFltrAbo.selectedWeekdays = SubscriptionParser.toWeekdayList(serviceDays!!.selectedDays)
                                // The times are set only when both the begin and the end time are
                                // present, and each is parsed with the date string "0".
                                if (serviceDays!!.beginTime != null && serviceDays!!.endTime != null) {
                                    jnyFltrAbo.beginTime = DateConverter.parseDateTime("0", serviceDays!!.beginTime)
                                    jnyFltrAbo.endTime = DateConverter.parseDateTime("0", serviceDays!!.endTime)
                                }
                            }
                            // uses the last PID filter
                            var pidFilter: HCIJourneyFilter? = null
                            for (filter in statSubscr!!.jnyFltrL) {
                                if (filter.type == HCIJourneyFilterType.PID) {
                                    pidFilter = filter
                                }
                            }
                            if (pidFilter != null) {
                                jnyFltrAbo.filterValue = pidFilter!!.value
                            }
                        }
                    }
                    if (activeAbo != null) {
                        // From here on the fields shared by all abo kinds are filled, starting
                        // with subscrId converted to a string.
                        activeAbo.id = succ.subscrId.toString()
                        // Each listed server status maps to the PushAboStatus of the same name;
                        // any other value, including one added later to HCISubscrStatus, becomes
                        // NONE.
                        activeAbo.status = (when (succ.status) {
                            HCISubscrStatus.ACTIVE -> PushAboStatus.ACTIVE
                            HCISubscrStatus.DEACTIVATED_BY_USER -> PushAboStatus.DEACTIVATED_BY_USER
                            HCISubscrStatus.END_OF_MONITORING -> PushAboStatus.END_OF_MONITORING
                            HCISubscrStatus.EXPIRED -> PushAboStatus.EXPIRED
                            HCISubscrStatus.INVALID -> PushAboStatus.INVALID
                            HCISubscrStatus.MONITORING -> PushAboStatus.MONITORING
                            HCISubscrStatus.NOT_MATCHING -> PushAboStatus.NOT_MATCHING
                            HCISubscrStatus.SNOOZED_TODAY -> PushAboStatus.SNOOZED_TODAY
                            else -> PushAboStatus.NONE
                        })
                        val hciChannels = succ.channels
                        // The channel ids are copied in the order the server lists them.
                        val channelIds = ArrayList<String>()
                        for (hciChannel in hciChannels) {
                            channelIds.add(hciChannel.channelId)
                        }
                        activeAbo.subscribedChannelIds = channelIds
                        // The baim flag is only ever switched on here, and only for abos that
                        // implement BaimPushAbo; a false server flag leaves the abo's current
                        // setting unchanged.
                        if (succ.baim && activeAbo is BaimPushAbo) {
                            (activeAbo as BaimPushAbo).setBaimEnabled(true)
                        }
                    }
                }
                if (activeAbo != null) {
                    activeAbos.add(activeAbo)
                }
            }
        }
        SubscriptionParser.validateResponse(response)
        SubscriptionParser.checkResponse(response)
        val rssAbos = ArrayList<RssAbo>()
        // The second pass picks up RSS subscriptions and keeps only the RSS address and the
        // subscription id as a string, so a frame with rssSubscr becomes an RssAbo and never a
        // PushAbo.
        for (sFrame in response.svcResL) {
            val serviceResult = sFrame.res
            if (serviceResult is HCIServiceResult_SubscrDetails) {
                val searchResult = (serviceResult as HCIServiceResult_SubscrDetails)
                if (searchResult.result.resultCode != HCISubscrResultCode.OK) {
                    SubscriptionParser.throwResultError(searchResult.result, "Result error")
                }
                val succ = serviceResult.details
                if (succ != null && succ.rssSubscr != null) {
                    rssAbos.add(RssAbo(succ.rssSubscr!!.rssAddress, succ.subscrId.toString()))
                }
            }
        }
        // The raw response is returned with the two lists, wrapped in ResultHolder, so callers can
        // still read fields that were not mapped.
        return SubscriptionDetailsResult(activeAbos, rssAbos, ResultHolder(response))
    }

    /**
     * There is nothing to cancel, so a started request always runs to completion.
     */
    override fun cancel() {
    }
}
