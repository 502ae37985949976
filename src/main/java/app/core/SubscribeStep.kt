/*
 * Builds and sends the server request that creates or updates a push subscription for one abo.
 * SubscribeStep.run picks the subscription payload by the abo's concrete type, wraps it with the
 * user's channels in either a create or an update request frame, sends it through
 * ConnectivityChecker and writes the returned subscription id back into the abo. The abo's id
 * decides the method, and a create stores the id the server returns, which the next run checks
 * again. cancel only hands the channel registration back to TalnolorSubscriptionRequest.
 */
package app.core

import android.content.Context

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.RegionPushAbo
import de.talnolor.hci.model.HCIJourneyFilter
import de.talnolor.hci.model.HCIJourneyFilterMode
import de.talnolor.hci.model.HCIJourneyFilterType
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.hci.model.HCIServiceRequest_SubscrCreate
import de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate
import de.talnolor.hci.model.HCISubscrChannel
import de.talnolor.hci.model.HCISubscrCon
import de.talnolor.hci.model.HCISubscrDays
import de.talnolor.hci.model.HCISubscrIntvl
import de.talnolor.hci.model.HCISubscrJourney
import de.talnolor.hci.model.HCISubscrStatistics
import de.talnolor.net.hci.ConnectivityChecker
import app.core.HciRequestFactory2.Companion as SubscriptionRequestFactory

/**
 * Operation run for one abo and one user; context serves the channel lookup, the request factory
 * and the connectivity check.
 */
class SubscribeStep(val context: Context, val abo: PushAbo, val userId: String) : TalnolorSubscriptionRequest.Operation<Unit> {
    override suspend fun run() {
        // The !! throws a NullPointerException if no channel list comes back, before any request
        // is built.
        val channels = ActiveChannelFinder.loadChannels(context, abo.subscribedChannelIds)!!
        val requestFactory = TalnolorClientFactory.getRequestFactory(context)

        // These are vals without initializer, so every branch of the when below must assign all
        // four; each branch sets its own payload and nulls the rest, so at most one kind of
        // payload reaches the request.
        val conArg: HCISubscrCon?
        val intvlArg: HCISubscrIntvl?
        val journeyArg: HCISubscrJourney?
        val statisticsArg: HCISubscrStatistics?

        when (abo) {
            is IntervalPushAbo -> {
                intvlArg = requestFactory.buildIntervalSubscription(abo, SubscriptionRequestFactory.toMonitorFlagList(abo))
                conArg = null
                journeyArg = null
                statisticsArg = null
            }

            is JourneyPushAbo -> {
                val monitorFlags = SubscriptionRequestFactory.toMonitorFlagList(abo)
                val hysteresis = SubscriptionRequestFactory.buildHysteresisCon(abo)
                // Without a start day the step fails with IllegalArgumentException before any
                // network call.
                val departureTime = abo.journeyDepartureTime ?: throw IllegalArgumentException("departure time must not be null")
                val days = HCISubscrDays(HciUtils.toHciDate(departureTime))
                // A repeating abo runs from the departure day to timetableEnd (null if unset) on
                // the selected weekdays; a one-off abo begins and ends on the departure day, e.g.
                // a departure on the 5th gives the 5th for both dates.
                if (abo.isRepetitionSet) {
                    days.endDate = abo.timetableEnd?.let { HciUtils.toHciDate(it) }
                    days.selectedDays = SubscriptionRequestFactory.getSelectedWeekdaysString(abo)
                } else {
                    days.endDate = HciUtils.toHciDate(departureTime)
                }
                // The journey handle data is mandatory; a missing handle throws like a missing
                // departure time.
                val handle = abo.journey.handle?.data ?: throw IllegalArgumentException("journey handle data is required")
                // Arrival time is formatted relative to the departure time, so it is only set when
                // the abo has one; both locations go through HciLocationConverter.
                val subscrJourney = HCISubscrJourney(
                    days, handle,
                    aLoc = HciLocationConverter.toHciLocation(abo.journeyArrivalLocation),
                    dLoc = HciLocationConverter.toHciLocation(abo.journeyDepartureLocation),
                    hysteresis = hysteresis,
                    monitorFlags = monitorFlags,
                    aTime = abo.journeyArrivalTime?.let { HciUtils.formatTimeRelative(it, departureTime, true) },
                    dTime = HciUtils.formatTimeOfDay(departureTime, true)
                )
                journeyArg = subscrJourney
                intvlArg = null
                conArg = null
                statisticsArg = null
            }

            is ConnectionPushAbo -> {
                val monitorFlags = SubscriptionRequestFactory.toMonitorFlagList(abo)
                val hysteresis = SubscriptionRequestFactory.buildHysteresisCon(abo)
                // Connection abos take their date from the original request parameters, then build
                // days exactly as journey abos do.
                val departureTime = abo.reqParams.requestDate ?: throw IllegalArgumentException("connection date must not be null")
                val days = HCISubscrDays(HciUtils.toHciDate(departureTime))
                if (abo.isRepetitionSet) {
                    days.endDate = abo.timetableEnd?.let { HciUtils.toHciDate(it) }
                    days.selectedDays = SubscriptionRequestFactory.getSelectedWeekdaysString(abo)
                } else {
                    days.endDate = HciUtils.toHciDate(departureTime)
                }
                // A missing reconstruction key throws, so a connection without one can never be
                // subscribed.
                val subscrCon = HCISubscrCon(
                    days,
                    ctxRecon = abo.connection.reconstructionKey
                        ?: throw IllegalArgumentException("reconstruction key must not be null"),
                    hysteresis = hysteresis,
                    monitorFlags = monitorFlags
                )
                conArg = subscrCon
                intvlArg = null
                journeyArg = null
                statisticsArg = null
            }

            is RegionPushAbo -> {
                // Region abos send only monitor flags and the region id, with no days or
                // hysteresis.
                val monitorFlags = SubscriptionRequestFactory.toMonitorFlagList(abo)
                val statistics = HCISubscrStatistics(
                    monitorFlags = monitorFlags,
                    regExtId = abo.regionId
                )
                statisticsArg = statistics
                conArg = null
                intvlArg = null
                journeyArg = null
            }

            is JourneyFilterPushAbo -> {
                // A single include filter of type PID carrying the abo's filterValue.
                val journeyFilter = HCIJourneyFilter(
                    HCIJourneyFilterType.PID,
                    mode = HCIJourneyFilterMode.INC, value = abo.filterValue
                )
                // Filter subscriptions start today
                val days = HCISubscrDays(HciUtils.toHciDate(MyCalendar()), selectedDays = SubscriptionRequestFactory.toBitString(abo.selectedWeekdays))
                // A time window is set only when beginTime exists; an endTime alone is ignored,
                // and when both exist the end is formatted relative to the begin.
                if (abo.beginTime != null) {
                    days.beginTime = HciUtils.formatTimeOfDay(abo.beginTime!!, false)
                    if (abo.endTime != null) {
                        days.endTime = HciUtils.formatTimeRelative(abo.endTime!!, abo.beginTime!!, false)
                    }
                }
                val statistics = HCISubscrStatistics(
                    serviceDays = days,
                    jnyFltrL = listOf(journeyFilter),
                )
                statisticsArg = statistics
                conArg = null
                intvlArg = null
                journeyArg = null
            }

            else -> throw IllegalArgumentException("Push Type not Supported")
        }

        // Only the channel ids are sent for each loaded channel.
        val channelsHci = channels.map {
            HCISubscrChannel(channelId = it.id)
        }

        // A new subscription has no id yet
        val request = if (abo.id == "") HCIServiceRequestFrame(
            HCIServiceRequest_SubscrCreate(
                userId, channelsHci,
                conSubscr = conArg,
                intvlSubscr = intvlArg,
                jnySubscr = journeyArg,
                statSubscr = statisticsArg,
                nPass = when (abo) {
                    is ConnectionPushAbo -> (!abo.isRepetitionSet).toInt()
                    is IntervalPushAbo -> 0
                    else -> null
                },
            ).apply {
                // The baim flag comes from the request factory for this abo, for create and update
                // alike; on update the abo's id goes through toInt, so a non-numeric id throws
                // NumberFormatException.
                baim = requestFactory.usesBaimHandler(abo)
            },
            HCIServiceMethod.SUBSCR_CREATE
        )
        else HCIServiceRequestFrame(
            HCIServiceRequest_SubscrUpdate(
                subscrId = abo.id.toInt(),
                userId = userId,
                channels = channelsHci,
                conSubscr = conArg,
                intvlSubscr = intvlArg,
                jnySubscr = journeyArg,
                statSubscr = statisticsArg,
                nPass = when (abo) {
                    is ConnectionPushAbo -> (!abo.isRepetitionSet).toInt()
                    is IntervalPushAbo -> 0
                    else -> null
                },
            ).apply {
                baim = requestFactory.usesBaimHandler(abo)
            },
            HCIServiceMethod.SUBSCR_UPDATE
        )

        // The request config is attached to the frame before that single frame is wrapped into the
        // outgoing request.
        val hciRequest = requestFactory.createRequest(listOf(request.apply { cfg = HciConfigProvider.createRequestConfig() }))
        val checker = ConnectivityChecker(context)
        val resultParser = requestFactory.defaultParams
        // The response is read with the defaultParams parser of the same request factory.
        val result = checker.performRequest(hciRequest)
        // Writing the parsed id back into the abo is the step's only result; a null id throws via
        // !! and leaves the abo's id unchanged.
        abo.id = resultParser.parseSubscriptionId(result)!!
    }

    /**
     * On failure, the channel registration for this abo and user is handed back to
     * TalnolorSubscriptionRequest.
     */
    override fun cancel() {
        // Only local registration state changes here; no request is sent to the server.
        haf.TalnolorSubscriptionRequest.setSubscribedChannel(abo, userId)
    }
}

/**
 * Used for nPass: a one-off connection sends 1, a repeating one 0.
 */
private fun Boolean.toInt() = if (this) 1 else 0
