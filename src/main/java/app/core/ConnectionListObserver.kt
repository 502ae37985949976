/*
 * Rebuilds the child rows of one overview group each time its combined connection state changes.
 * onChanged finds the group's module, refreshes the shared header and controls items through
 * overview.updateItem, then builds a fresh list of placeholder, info, scroll-button, message,
 * date-hint, group-header, divider and connection rows in display order. The list goes to
 * module.setChildren at the end, so each call replaces the previous children. An error shown as a
 * toast is consumed, so it appears only once.
 */
package app.core

import android.content.Context
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.MyCalendar
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.UiUtils

/**
 * Observes the connection result of one group of the overview and rebuilds the list items of that group.
 */
class ConnectionListObserver(
    val overview: OverviewViewModel,
    val groupId: String
) : Observer<CombinedValues> {

    override fun onChanged(result: CombinedValues) {
        val groupId = groupId
        val overview = overview
        val connectionResult = result.connectionResult

        // A group with no matching module item is ignored, and nothing is updated.
        val module = overview.moduleItems.firstOrNull { it.groupId == groupId }
            ?: return

        // The header item doubles as the primary module, so the result is stored on the header and
        // controls items only for that group.
        val isPrimary = module == overview.headerItem

        val headerItem = overview.headerItem
        if (headerItem != null) {
            // The offline hint is shown only for an offline result while the search method is
            // HYBRID; a null result clears it.
            headerItem.showOfflineHint = connectionResult != null && connectionResult.isOffline && AppSettings.instance.searchMethod == MainConfig.SearchMethod.HYBRID
            headerItem.baseState = connectionResult?.asBaseState()
            if (isPrimary) {
                headerItem.result = connectionResult
            }
            overview.updateItem(headerItem)
        }

        val controlsItem = overview.controlsItem
        if (controlsItem != null) {
            controlsItem.baseState = connectionResult?.asBaseState()
            if (isPrimary) {
                controlsItem.result = connectionResult
            }
            if (connectionResult != null) {
                // hasResult is only ever set here, never cleared, so it stays true after a later
                // null result.
                controlsItem.hasResult = true
            }
            overview.updateItem(controlsItem)
        }

        val items = ArrayList<OverviewListItem>()

        // The loading placeholder and result info rows are added only for non-primary groups,
        // because the primary group's header already holds the result.
        if (!isPrimary) {
            if (result.isLoading) {
                // loading placeholder
                items.add(OverviewViewModel.ModuleItem(4, groupId))
            }
            if (connectionResult != null) {
                items.add(OverviewViewModel.ResultInfoItem(connectionResult, groupId))
            }
        }

        // With the default true, no top button is added to the list; the setting then only decides
        // which id the bottom button gets.
        val keepScrollbuttonsOnScreen = AppSettings.instance.getBoolean("OVERVIEW_SCROLLBUTTONS_ONLY_BELOW_LIST", true)
        val showScrollbuttonTop = !overview.hideScrollButtons && connectionResult != null && connectionResult.hasMore()
        val showScrollbuttonBottom = !overview.hideScrollButtons && connectionResult != null && connectionResult.hasSubscription()

        if (!keepScrollbuttonsOnScreen && showScrollbuttonTop) {
            // scroll button above the list
            items.add(OverviewViewModel.ScrollButtonItem(6, groupId, !result.isLoading))
        }

        val error = result.error
        val loadingState = result.loadState
        val context: Context = overview.context
        // A pending error takes precedence; otherwise the no-connection text is used only when
        // loading is COMPLETE and the result is null or empty.
        val message: CharSequence? = (
            error?.peek()?.let { ErrorMessageFormatter.formatErrorForOutput(context, it) }
                ?: (
                    if (loadingState == CombinedValues.LoadState.COMPLETE && !(connectionResult != null && !HafaslibUtils.isEmpty(connectionResult)))
                        context.getString(R.string.haf_no_connection)
                    else null
                )
            )
        if (message != null) {
            val noConnectionsFound = !(connectionResult != null && !HafaslibUtils.isEmpty(connectionResult))
            // With nothing to list, the message becomes a row; otherwise it is toasted only for an
            // active module, and only while consume still returns the error.
            if (noConnectionsFound) {
                // show error message directly
                items.add(OverviewViewModel.MessageItem(message, groupId))
            } else if (module.isActive) {
                // show error message as toast (but don't display it repeatedly)
                if (error?.consume() != null) {
                    UiUtils.showToast(context, message)
                }
            }
        }

        connectionResult?.let {
            val connections = HafaslibUtils.connections(it)
            val priceStats = TopPriceStats(connections, loadingState)

            (module as? OverviewViewModel.ConnectionGroupItem)?.let { item ->
                if (item.priceStats != priceStats) {
                    item.priceStats = priceStats
                    overview.updateItem(item)
                }
            }
            val connectionsDay: MyCalendar = it.request?.requestDate ?: MyCalendar()
            if (!HafaslibUtils.isEmpty(connectionResult)) {
                var connectionsWithDepartureOnDay = false
                val requestIsDeparture = it.request.isDeparture
                // The scan stops at the first connection whose departure day (for departure
                // requests) or arrival day matches the request day; if none matches, a
                // DateHintItem is added.
                for (index in 0 until connectionResult.count) {
                    val con = connectionResult.getConnection(index)
                    if (con != null) {
                        if (requestIsDeparture && con.departureDate != null) {
                            connectionsWithDepartureOnDay = con.departureDate!!.daysInt == connectionsDay.daysInt
                        } else {
                            connectionsWithDepartureOnDay = ConnectionDates.arrivalCalendar(con).daysInt == connectionsDay.daysInt
                        }
                    }
                    if (connectionsWithDepartureOnDay) {
                        // at least one connection matches the days date
                        break
                    }
                }
                if (!connectionsWithDepartureOnDay) {
                    items.add(OverviewViewModel.DateHintItem(groupId, connectionsDay))
                }
            }

            var gotIt = false

            val req = it.request
            // && binds tighter than ||, so TIME_AUTO counts as arrival sorting only for arrival
            // requests.
            val isConnectionSortSetToArrival = connectionResult.sortType == TalnolorDataTypes.ConnectionSortType.TIME_ARRIVAL || connectionResult.sortType == TalnolorDataTypes.ConnectionSortType.TIME_AUTO && !it.request.isDeparture

            var subscriptionItem: OverviewViewModel.ConnectionGroupHeader? = null

            var secondsVisible = 0

            for ((index, con) in HafaslibUtils.connections(connectionResult).withIndex()) {
                // Consecutive connections with the same groupKey share one header, with a divider
                // between them; for keys A, A, B the rows are header A, con, divider, con, header
                // B, con.
                val sameSubs = subscriptionItem?.run { groupKey(connection) == groupKey(con) } ?: false
                if (!sameSubs) {
                    // When a group ends, the count of its connections is written to its header,
                    // giving 2 for A in that example.
                    subscriptionItem?.apply { this.count = secondsVisible }
                    secondsVisible = 0
                    OverviewViewModel.ConnectionGroupHeader(groupId, con, isConnectionSortSetToArrival).also {
                        items.add(it)
                        subscriptionItem = it
                    }
                } else {
                    items.add(OverviewViewModel.DividerItem())
                }

                secondsVisible++

                if (index == 0 && con.getId() == "MASTERCON-0") gotIt = true
                if (index == 2) gotIt = false

                // Only not-yet-departed connections are shown when the request is future-only or
                // carries a remark.
                val showOnlyNotDeparted = req.isOnlyFuture || req.remark != null
                items.add(
                    OverviewViewModel.ConnectionItem(
                        groupId,
                        con,
                        req,
                        showOnlyNotDeparted,
                        gotIt,
                        priceStats.topPrice,
                        overview.highlightPosition
                    )
                )
            }
            // The last group's count is written here, because no later key change closes it inside
            // the loop.
            subscriptionItem?.apply { this.count = secondsVisible }
        }

        if (showScrollbuttonBottom) {
            // scroll button below the list, spaced when a top button is shown below the list as well
            val bottomButtonId =
                if (keepScrollbuttonsOnScreen && showScrollbuttonTop) 11
                else 10
            items.add(OverviewViewModel.ScrollButtonItem(bottomButtonId, groupId, !result.isLoading))
        }
        module.setChildren(items)
    }
}
