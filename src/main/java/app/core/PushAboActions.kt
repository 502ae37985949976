/*
 * Decides what happens when a push subscription is opened or its alternatives are requested,
 * branching on the concrete subscription type (interval, connection, journey). The pendingRequest
 * field is the shared state: loadAlternatives and openPushAbo fill it, refreshRequest moves its
 * date to the result of computeNextDeparture, and startNavigation hands it to the search view. The
 * dialog field holds the last AlertDialog stored by showMessageDialog, which dismisses any earlier
 * one first; AboResultHandler dismisses and clears it once loading succeeds or fails.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.UiUtils
import de.talnolor.utils.putRequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class PushAboActions(val abo: PushAbo, val scopeName: String?) {
    var dialog: AlertDialog? = null
    /**
     * Request used by the next search; it stays null until loadAlternatives or openPushAbo sets
     * it, and each refreshRequest call overwrites its date.
     */
    var pendingRequest: AboParams? = null

    fun loadAlternatives(context: Context, callback: AlertCallback) {
        // A request from an earlier call is reused, so repeated calls only refresh its date and
        // report completion without loading again.
        if (pendingRequest != null) {
            refreshRequest()
            AboParams(pendingRequest!!)
            callback.onFinished()
            return
        }

        // The config flag, false by default, selects between building or loading an alternatives
        // request and simply reusing the subscription's parameters.
        if (MainConfig.instance.getBoolean("PUSH_ALTERNATIVES_USE_SOT", false)) {
            // Repeating subscriptions load asynchronously, so the callback is reached through
            // AlternativesConnectionCallback instead of here; when abo is not a ConnectionPushAbo,
            // neither branch calls the callback.
            if (abo.isRepetitionSet) {
                val connAbo = abo as? ConnectionPushAbo
                if (connAbo != null) {
                    val loader = AlternativesLoader(context, connAbo)
                    loader.load(AlternativesConnectionCallback(this, callback))
                }
            } else {
                val connAbo = abo as? ConnectionPushAbo
                if (connAbo != null) {
                    val conn = connAbo.connection
                    val params = connAbo.reqParams
                    // Rebuilds the parameters as AboParams from their serialized form; the !!
                    // makes a null result throw here.
                    val reqParams = RequestOptions.deserializeAs(
                        params.serialize2(0),
                        AboParams::class.java
                    )!!
                    reqParams.searchAlternatives = true
                    reqParams.reconstructionKey = conn.reconstructionKey
                    pendingRequest = reqParams
                    refreshRequest()
                    AboParams(pendingRequest!!)
                    callback.onFinished()
                }
            }
        } else {
            // This branch requires a ConnectionPushAbo; any other subscription type fails the
            // cast.
            val connAbo = abo as ConnectionPushAbo
            pendingRequest = AboParams(connAbo.reqParams)
            refreshRequest()
            AboParams(pendingRequest!!)
            callback.onFinished()
        }
    }

    /**
     * Determines the date of the next relevant departure of the subscription,
     * falling back to the current time if none can be found.
     */
    fun computeNextDeparture(): MyCalendar {
        val now = MyCalendar()
        var date: MyCalendar? = null

        // One-off subscriptions take their stored date as is: the request date for BaimPushAbo,
        // the journey departure time for JourneyPushAbo; any other type leaves date null and the
        // result falls back to now.
        if (!abo.isRepetitionSet) {
            val baim = abo as? BaimPushAbo
            if (baim != null) {
                date = baim.reqParams.requestDate
            } else {
                val jny = abo as? JourneyPushAbo
                if (jny != null) {
                    date = jny.journeyDepartureTime
                }
            }
        } else if (abo is IntervalPushAbo) {
            val intervalPushAbo = abo
            var diff = 0
            // today is one less than now's day number and firstDay is its 0..6 slot in
            // selectedWeekdays. Example: daysInt 100 gives today 99 and firstDay 1, so d runs 1..7
            // and slot 7 wraps to 0.
            val today = now.daysInt - 1
            val firstDay = today % 7
            for (d in firstDay..firstDay + 6) {
                val day = if (d >= 7) d - 7 else d
                if (intervalPushAbo.selectedWeekdays[day]) {
                    // The candidate day lies d - firstDay days after today, and a day counts as
                    // still ahead until its interval begin plus intervalMinutes plus another 180
                    // minutes.
                    val departure = MyCalendar(today + d - firstDay, intervalPushAbo.getIntervalBegin().timeInt)
                        .addMinutes(intervalPushAbo.reqParams.intervalMinutes)
                        .addMinutes(180)
                    if (now.compareTo(departure) <= 0) {
                        // The candidate day is now.daysInt - 1 + (d - firstDay), so diff is its
                        // offset from now's day, -1 when yesterday's interval still qualifies. If
                        // no selected weekday qualifies, diff stays 0 and the date is today's
                        // interval begin.
                        diff = d - firstDay - 1
                        break
                    }
                }
            }
            val daysInt = now.daysInt + diff
            date = MyCalendar(daysInt, intervalPushAbo.getIntervalBegin().timeInt)
        } else {
            val connPush = abo as? ConnectionPushAbo
            if (connPush != null) {
                val operationDays = connPush.connection.operationDays
                val begin = operationDays?.periodBegin
                val bitField = operationDays?.bitfield
                val newDate = connPush.reqParams.requestDate

                var closestDate: MyCalendar? = null
                if (begin != null && bitField != null && newDate != null) {
                    // start one day before today, but never before the start of the bit field
                    val firstDepartureInPeriod = (now.daysInt - begin.daysInt - 1).coerceAtLeast(0)
                    val beginDays = begin.daysInt

                    // Each character stands for one day counted from begin, with '1' marking an
                    // operating day. Example: begin at day 1000 and now at day 1005 start i at 4,
                    // which is day 1004, so yesterday's connection still counts while it arrives
                    // late enough.
                    for (i in firstDepartureInPeriod..<bitField.length) {
                        if (bitField[i] == '1' && connPush.selectedWeekdays[(i + beginDays) % 7]) {
                            // arrival of the last section with a journey, else of the whole connection
                            val index = connPush.connection.sections.indexOfLast { it.hasJourney() }
                            val arrivalStop = if (index < 0) {
                                connPush.connection.arrivalStop
                            } else {
                                connPush.connection.sections[index].arrivalStop
                            }
                            val arrivalTime = arrivalStop.arrivalTime
                            // An operating day stays relevant until 120 minutes after that arrival
                            // time; the first such day on a selected weekday wins, using the
                            // request's time of day.
                            val departure = MyCalendar(i + beginDays, arrivalTime).addMinutes(120)
                            if (now.compareTo(departure) <= 0) {
                                closestDate = MyCalendar(i + beginDays, newDate.timeInt)
                                break
                            }
                        }
                    }
                }

                if (closestDate != null) {
                    date = closestDate
                } else {
                    // Without a qualifying day or without operation days, the request's own date
                    // is kept; when that is null too, the method returns now.
                    date = connPush.reqParams.requestDate
                }
            } else {
                val jnyPush = abo as? JourneyPushAbo
                if (jnyPush != null) {
                    // Picks the operating day whose departure is nearest to now, past or future.
                    // If none qualifies, the result stays null and falls back to now.
                    var closestDate: MyCalendar? = null
                    val jnyBegin =
                        jnyPush.journey.stops?.operationDays?.getOrNull(0)?.item
                    val jnyBeginDate: Int? = jnyBegin?.periodBegin?.daysInt
                    val jnyBitField: String? = jnyBegin?.bitfield
                    if (jnyBeginDate != null && jnyBitField != null && jnyPush.journeyDepartureTime != null) {
                        for (i in 0..<jnyBitField.length) {
                            if (jnyBitField[i] == '1' && jnyPush.selectedWeekdays[(i + jnyBeginDate) % 7]) {
                                // This local date shadows the outer result, which is only assigned
                                // after the loop.
                                val date = MyCalendar(
                                    i + jnyBeginDate,
                                    jnyPush.journeyDepartureTime?.timeInt!!
                                )
                                // Distances are absolute minutes, so a departure earlier today can
                                // beat one tomorrow; on a tie the earlier day stays, because only
                                // a strictly smaller distance replaces it.
                                if (closestDate == null || abs(date.getDiffInMinutesTo(now)) < abs(closestDate.getDiffInMinutesTo(
                                        now
                                    ))
                                ) {
                                    closestDate = date
                                }
                            }
                        }
                    }
                    date = closestDate
                }
            }
        }

        return date ?: now
    }


    /**
     * Has an effect only once pendingRequest is set; it then re-dates that request to the next
     * relevant departure.
     */
    fun refreshRequest() {
        if (pendingRequest != null) {
            pendingRequest!!.setRequestDate(computeNextDeparture(), false)
        }
    }

    /**
     * Interval subscriptions continue in IntervalAboCoroutine once the activity is started,
     * connection ones load through AlternativesLoader in the activity's lifecycle scope, and
     * journey ones open the journey details screen at once; any other type does nothing.
     */
    fun openPushAbo(activity: FragmentActivity, navigation: StackNavigator) {
        if (abo is IntervalPushAbo) {
            resetNewEventCount()
            BookingEvents.track()
            // The interval subscription's own parameters become the pending request without the
            // date refresh that loadAlternatives performs.
            pendingRequest = abo.reqParams
            activity.lifecycleScope.launchWhenStarted(IntervalAboCoroutine(this, activity, abo, navigation))
        } else {
            val connAbo = abo as? ConnectionPushAbo
            if (connAbo != null) {
                val loader = AlternativesLoader(activity, connAbo)
                activity.lifecycleScope.launch {
                    connectionAbo(activity, navigation, loader, this@PushAboActions)
                }
            } else {
                val jnyAbo = abo as? JourneyPushAbo
                if (jnyAbo != null) {
                    resetNewEventCount()
                    BookingEvents.track()
                    val journeyDetailsScreen = JourneyDetailsScreen.newInstance(jnyAbo.journey, null)!!
                    navigation.navigate(journeyDetailsScreen, Push, 7)
                }
            }
        }
    }

    fun resetNewEventCount() {
        // Runs on the IO dispatcher in GlobalScope, so the store update is not tied to the
        // activity's lifecycle and the caller does not wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            PushAboManager.instance.store.resetNewEventCount(abo.id)
        }
    }

    /** Searches the connections of the pending request on [navigation], at once. */
    fun startNavigation(activity: FragmentActivity, navigation: ViewNavigation) {
        val launcher = ChoiceDialogs.ChoiceDialogBuilder(TripPlannerConfiguration(autoStartSearch = true))
        launcher.screenRequest = pendingRequest
        launcher.openView(navigation)
    }

    interface AlertCallback {
        fun onFinished()
    }

    /**
     * Declared inner so it can reach the outer dialog, abo and scopeName; both outcomes close any
     * stored dialog before acting.
     */
    inner class AboResultHandler(
        val activity: ComponentActivity,
        val navigation: TalnolorViewNavigation
    ) : AlternativesLoader.Callback {
        override fun onConnectionLoaded(connection: Connection, requestParams: AboParams) {
            resetNewEventCount()
            BookingEvents.track()
            if (dialog != null) {
                dialog!!.dismiss()
            }
            dialog = null
            val args = Bundle()
            // The details screen gets the subscription id, plus the request parameters when
            // present, through its argument bundle.
            args.putString("de.talnolor.arguments.details.aboId", abo.id)
            if (requestParams != null) {
                args.putRequestParams(
                    "de.talnolor.arguments.details.requestParams",
                    requestParams
                )
            }
            val fragment = ConnectionDetailsScreen().apply {
                arguments = args
            }
            // The connection itself is not put in the bundle; it is selected on the
            // ConnectionOverviewViewModel created for this activity and fragment.
            if (activity != null && connection != null) {
                ConnectionOverviewViewModel.ViewModelFactory.create(activity, fragment, null)
                    .selectConnection(null, connection)
            }
            if (scopeName != null) {
                // The scope name is added to the existing bundle when there is one.
                val toScope = fragment.arguments ?: Bundle()
                toScope.putString("ScopedViewModels.scopeName", scopeName)
                fragment.arguments = toScope
            }
            navigation.navigate(fragment, Push, 7)
        }

        /**
         * Clears the dialog as on success, then only shows a toast; no navigation happens.
         */
        override fun onLoadFailed() {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            dialog = null
            UiUtils.showToast(activity, activity.resources.getString(R.string.haf_push_load_failed))
        }

    }

    companion object {
        @JvmStatic
        fun showMessageDialog(
            actions: PushAboActions,
            messagesActivity: ComponentActivity,
            message: String,
            onCancel: DialogInterface.OnCancelListener
        ) {
            // Dismisses the previous dialog first, so only the newest one stays shown and
            // referenced.
            if (actions.dialog != null) {
                actions.dialog!!.dismiss()
            }
            val builder = AlertDialog.Builder(messagesActivity)
            builder.setMessage(message)
                .setCancelable(true)
                .setOnCancelListener(onCancel)
            // show() returns the dialog, which is kept so AboResultHandler can dismiss it later.
            actions.dialog = builder.show()
        }
    }
}
