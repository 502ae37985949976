/*
 * Reacts to each new ConnectionState for the connection details screen and pushes it into every
 * part of that screen. It first fills the cached calendar and the request params once, updates the
 * hint controller, the trm banners and the tariffs, and may ask for a tariff reload. When the
 * connection object has changed, it rebuilds the adapter's view list section by section, with
 * expandable views for journeys and walks and change lines between consecutive journeys. It then
 * refreshes the header, the footer and enrichment, reloads the connection when needsRefresh is
 * set, and finally chooses between a swipeable pager over all listed connections and a single
 * connection view.
 */
package app.core

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes.ConSectionType
import de.talnolor.data.history.History
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.view.ChangeLineView
import de.talnolor.ui.view.ExpandView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.enrichAsync
import de.talnolor.utils.isItTrue

/**
 * Handles updates of the shown connection and updates all views.
 */
class ConnectionDetailsObserver(private val screen: ConnectionDetailsScreen) :
    Observer<ConnectionState?> {
    override fun onChanged(state: ConnectionState?) {
        // A null state is ignored, so the screen keeps showing whatever the last non-null state
        // produced.
        val result = state ?: return
        val listState = result.listState
        // cache the request timestamp
        if (listState != null && screen.storedCalendar == null) {
            // Set only while storedCalendar is still null, so the timestamp of the first list
            // state is kept and later states do not overwrite it; only the needsRefresh branch
            // below replaces it.
            screen.storedCalendar = listState.getCalendar()
        }
        // Assigned even when null, so the hint controller drops an earlier list state; its request
        // is only replaced when a list state exists.
        screen.sotHintController.listState = listState
        if (listState != null) {
            screen.sotHintController.request = listState.request
        }
        // Request params are derived only once, preferring the list state's request and otherwise
        // using the connection's departure and arrival locations with null as the third argument;
        // later states leave them untouched.
        if (screen.requestParams == null) {
            if (listState != null) {
                // we can find the request params from the provider
                screen.requestParams = AboParams(listState.request)
            } else if (result.connection != null) {
                // we can find the request params from the single connection
                screen.requestParams = AboParams(
                    result.connection.departureStop.location,
                    result.connection.arrivalStop.location, null
                )
            }
        }
        screen.updateTrmBanners(result.connection)
        // update tariff data if it is available or has been updated
        if (result.connection.tariff != null || result.connection.isTariffDataUpdated) {
            // Tariffs are redrawn when tariff data exists or the connection is flagged as having
            // updated tariff data.
            screen.updateTariffs(false)
        }

        // request updated tariff data, if the reloadTariffs flag in the initial tariff data is set
        if (result.connection.tariff != null && result.connection.tariff.reloadTariffs) {
            // A reload is requested only when the initial tariff data has reloadTariffs set and
            // TARIFF_REFRESH_MODE is CON_DETAILS.
            val config = AppConfig.config
            // valueOf throws for a name that is not an enum constant; that and any other exception
            // here is logged and treated as OFF, so no reload is started.
            val mode = try {
                MainConfig.TariffRefreshMode.valueOf(config.getString("TARIFF_REFRESH_MODE"))
            } catch (e: Exception) {
                Log.e("Config", "Illegal value for TARIFF_REFRESH_MODE", e)
                MainConfig.TariffRefreshMode.OFF
            }
            if (mode == MainConfig.TariffRefreshMode.CON_DETAILS) {
                screen.connectionActionsViewModel.loadTariffData(result.connection)
            }
        }
        val adapter: ConnectionDetailsAdapter? = screen.connectionAdapter
        // The view list is rebuilt only when an adapter exists and holds a different connection
        // object; this is a reference check, so repeated states carrying the same instance keep
        // the existing views.
        if (adapter != null && adapter.connection !== result.connection) {
            adapter.connection = result.connection
            val pu: PerlUpdater = adapter.perlUpdater
            pu.setConnection(result.connection)
            val views: MutableList<View> = adapter.views
            // Views are rebuilt from scratch in section order, and notifyViewsChanged at the end
            // publishes the new list.
            views.clear()
            var i = 0
            while (i < adapter.connection.sectionCount) {
                val section: ConSection = adapter.connection.getSection(i)
                val context: Context = adapter.activity
                // A journey section adds a journey details child, an ExpandView of its stop lines,
                // its arrival child and, if the next section is also a journey, a change line.
                if (section.hasJourney()) {
                    adapter.addJourneyDetailsChild(views, section, i)
                    val ev = ExpandView(context)
                    ev.setWalkViewLayout(true)
                    ev.updateLayout()
                    val connection: Connection = adapter.connection
                    val clp = JourneyLinesProvider(
                        adapter.activity, connection, i, adapter.perlUpdater,
                        adapter.SectionCallback(connection, i), adapter.lifecycleOwner
                    )
                    ev.setLinesProvider(clp)
                    ev.refresh()
                    val expandListener = ExpandViewListener(clp)
                    if (!ev.expandListeners.contains(expandListener)) {
                        ev.expandListeners.add(expandListener)
                    }
                    // The expand icon is shown when more than one stop passes the configured stop
                    // filter or the header has other expandable content; otherwise -1 is passed as
                    // the icon.
                    clp.headerView.setRightCommandButtonIcon(
                        if (StopUtils.countStops(section.stops, MainConfig.instance.getStopFilter())
                            > 1 || clp.headerView.hasExpandableContent()
                        ) R.drawable.haf_ic_expand else -1
                    )
                    clp.headerView.setRightCommandButtonDescription(context.getString(R.string.haf_descr_stops_show))
                    val stopsButtonListener = ExpandButtonListener(
                        ev,
                        section
                    )
                    stopsButtonListener.showDescription = R.string.haf_descr_stops_show
                    stopsButtonListener.hideDescription = R.string.haf_descr_stops_hide
                    clp.headerView.setRightCommandButtonListener(stopsButtonListener)
                    ev.setTag(section)
                    views.add(ev)
                    adapter.addArrivalChild(views, section, i)
                    // A change line is added only between two directly adjacent journey sections,
                    // so any section between them, hidden or not, suppresses it.
                    if (i < adapter.connection.sectionCount - 1 && adapter.connection.getSection(i)
                            .hasJourney() && adapter.connection.getSection(i + 1).hasJourney()
                    ) {
                        val slrp = StyledLineResourceProvider.forChange(context)
                        val clv = ChangeLineView(
                            context
                        )
                        val changeLine = ChangeLine(true, slrp)
                        views.add(clv)
                        clv.perlView.bind(changeLine, adapter.lifecycleOwner)
                        // Registering the change line with the PerlUpdater lets the update() or
                        // disableRecoloring() call after the loop act on it together with the
                        // section lines.
                        pu.addPerl(changeLine)
                    }
                } else if (!section.isHidden) {
                    var createJourneyDetailsChild = true
                    // The journey details child is skipped when an earlier visible section exists
                    // and either that section is JOURNEY or CHECKIN, or this section is CHECKOUT.
                    // The first section, or one preceded only by hidden sections, always gets the
                    // child. Example: for sections [JOURNEY, WALK], i = 1 finds the JOURNEY, so
                    // the walk directly follows the journey's arrival child.
                    if (i != 0) {
                        var nextSection: ConSection? = null
                        var j = i - 1
                        // The loop walks backwards past hidden sections, so nextSection ends up
                        // holding the closest earlier visible section, or null if there is none.
                        while (j >= 0) {
                            val current: ConSection = adapter.connection.getSection(j)
                            if (!current.isHidden) {
                                nextSection = current
                                break
                            }
                            j--
                        }
                        if (nextSection != null) {
                            createJourneyDetailsChild = !(nextSection.type == ConSectionType.JOURNEY
                                    || nextSection.type == ConSectionType.CHECKIN
                                    || section.type == ConSectionType.CHECKOUT)
                        }
                    }
                    if (createJourneyDetailsChild) adapter.addJourneyDetailsChild(views, section, i)
                    val eV = ExpandView(
                        context
                    )
                    var connection: Connection = adapter.connection
                    val walkLinesProvider = ConnectionDetailsLinesProvider(
                        adapter.activity, adapter.gisProvider, connection,
                        i, adapter.perlUpdater, adapter.SectionCallback(
                            adapter.connection, i
                        ), adapter.lifecycleOwner
                    )
                    eV.setLinesProvider(walkLinesProvider)
                    eV.refresh()
                    // Without GIS details the title divider is never shown, the provider is told
                    // details are unavailable, and the header gets an expand button only if it has
                    // expandable content of its own.
                    val useImages = section.gisData.areDetailsAvailable()
                    if (!useImages) {
                        eV.setTitleDividerMode(ExpandView.TitleDividerMode.NEVER)
                    }
                    walkLinesProvider.detailsUnavailable = !useImages
                    var hasButton = false
                    // CHECKIN and CHECKOUT sections never get a right command button, so hasButton
                    // stays false for them.
                    if (section.type != ConSectionType.CHECKIN && section.type != ConSectionType.CHECKOUT) {
                        if (useImages || walkLinesProvider.headerView.hasExpandableContent()) {
                            walkLinesProvider.headerView.setRightCommandButtonIcon(R.drawable.haf_ic_expand)
                            val walkButtonListener = WalkButtonListener(eV, section, WalkDetailsListener(adapter))
                            walkButtonListener.detailsAvailable = useImages
                            walkButtonListener.showDescription = R.string.haf_descr_walk_show
                            walkButtonListener.hideDescription = R.string.haf_descr_walk_hide
                            walkLinesProvider.headerView.setRightCommandButtonListener(
                                walkButtonListener
                            )
                            walkLinesProvider.headerView.setRightCommandButtonDescription(context.getString(R.string.haf_descr_walk_show))
                            // get map preview
                            if (useImages && adapter.loadMapPreviews) {
                                // The map preview loads in the background only when details exist
                                // and the adapter allows previews; results go to
                                // GisDataLoadedCallback and failures to GisRefreshFailedCallback.
                                refreshInBackground(
                                    section.gisData,
                                    eV.context, GisDataLoadedCallback(adapter, section), GisRefreshFailedCallback(adapter)
                                )
                            }
                            hasButton = true
                        } else if (section.isIndoor) {
                            // An indoor section without expandable content shows a map icon that
                            // is not clickable and has no background, so the icon only marks the
                            // section.
                            walkLinesProvider.headerView.setRightCommandButtonIcon(R.drawable.haf_ic_map)
                            walkLinesProvider.headerView.setRightCommandButtonClickable(false)
                            walkLinesProvider.headerView.setRightCommandButtonBackground(null)
                            walkLinesProvider.headerView.setRightCommandButtonDescription(context.getString(R.string.haf_descr_map_show))
                        }
                    }
                    // When a connection has exactly one section, that section is a non-journey
                    // section with a button, and it is not yet expanded, it is expanded by
                    // simulating a click on its button. Setting DETAILS_EXPAND_IV_CONNECTION to
                    // false turns this off.
                    if (AppConfig.config.getBoolean(
                            "DETAILS_EXPAND_IV_CONNECTION", true
                        ) && adapter.connection.sectionCount == 1 && hasButton && !eV.expanded
                    ) {
                        val button =
                            walkLinesProvider.headerView.rightCommandButton
                        button?.performClick()
                    }
                    walkLinesProvider.headerView.setClickable(false)
                    walkLinesProvider.headerView.setPreviewMapClickListener(adapter.PreviewMapClickListener(section))
                    walkLinesProvider.headerView.setPreviewMapContentDescription(context.getString(R.string.haf_descr_map_walk_show))
                    eV.setTag(section)
                    views.add(eV)
                    // Non-journey sections add an arrival child only when they are the last
                    // section, while journey sections always add one.
                    if (i == adapter.connection.sectionCount - 1) {
                        adapter.addArrivalChild(views, section, i)
                    }
                }
                i++
            }
            // Recoloring runs after the loop, so every section line and change line is already
            // registered with the PerlUpdater.
            if (adapter.recolorPerls) {
                pu.update()
            } else {
                pu.disableRecoloring()
            }
            adapter.notifyViewsChanged()
        }
        // Header and footer are updated on every state, even when the view list was not rebuilt.
        screen.headerBinder.setConnection(result.connection)
        screen.headerBinder.update()
        screen.footerBinder.setConnection(result.connection)
        screen.footerBinder.update()
        screen.updateUi()
        if (screen.contentView != null) {
            val observer = screen.viewLifecycleOwner
            // Enrichment and binding need both the content view and the details view. The
            // enrichment result is handed to EnrichmentCallback under the view lifecycle owner,
            // while bindConnection runs straight away with the current data.
            if (screen.detailsView != null) {
                val deferredEnrich = result.connection.enrichAsync(screen.requireContext(), observer)
                deferredEnrich.awaitDeferred(EnrichmentCallback(screen, result.connection), observer)
                screen.bindConnection(result.connection)
            }
        }
        // On a requested refresh, a connection stored in the history takes its request timestamp
        // from there, and the reload itself only starts while the device is online.
        if (screen.needsRefresh.isItTrue()) {
            if (History.isStored(result.connection)) {
                screen.storedCalendar = History.getConnectionRequestTimestamp(result.connection)
            }
            if (AppUtils.isDeviceOnline(screen.requireContext())) {
                screen.refreshConnection()
            }
        }
        // With DETAILS_SWIPE_HEADER on, the tab strip is VISIBLE with a list state and INVISIBLE
        // without one, so it keeps its space. With the flag off, or no tab layout, it is hidden
        // through ViewUtils.
        if (screen.tabLayout != null && AppConfig.config.getBoolean(
                "DETAILS_SWIPE_HEADER",
                false
            )
        ) {
            screen.tabLayout.visibility = if (listState != null) View.VISIBLE else View.INVISIBLE
        } else {
            ViewUtils.setVisible(screen.tabLayout, false)
        }
        // Pager mode needs both a list state and DETAILS_SWIPE_HEADER; otherwise the pager is
        // hidden and the single connectionView shows the connection.
        if (listState != null && AppConfig.config.getBoolean("DETAILS_SWIPE_HEADER", false)) {
            if (screen.pagerAdapter == null) {
                // create lazily
                screen.pagerAdapter = ConnectionPagerAdapter(screen.requireContext())
            }
            if (screen.viewPager != null) {
                // The adapter is set, and a TabLayoutMediator attached, only when the pager does
                // not already use this adapter, so later states do not attach another mediator.
                if (screen.viewPager.adapter !== screen.pagerAdapter) {
                    screen.viewPager.adapter = screen.pagerAdapter
                    // add mediator only once the adapter is set
                    if (screen.tabLayout != null) {
                        screen.tabLayout.visibility = View.VISIBLE
                        TabLayoutMediator(
                            screen.tabLayout,
                            screen.viewPager,
                            true,
                            ConnectionTabStrategy()
                        ).attach()
                    }
                }
            }
            screen.pagerAdapter.setConnections(listState)
            if (screen.viewPager != null) {
                screen.viewPager.visibility = View.VISIBLE
            }
            if (screen.viewPager != null) {
                // reset current page
                var index = -1
                for (i in 0 until listState.connectionCount()) {
                    if (result.connection.checksum.equals(listState.connectionAt(i).getChecksum())) {
                        index = i
                    }
                }
                // if found: set it
                if (index >= 0) {
                    // in rev mode the order of connections in the list is reverted
                    if (screen.isReverseOrder) {
                        // Example: with 5 connections and a match at index 1, reverse order turns
                        // it into page 3.
                        index = listState.connectionCount() - 1 - index
                    }
                    // The pager jumps without animation, and only when the page differs from the
                    // current one.
                    if (screen.viewPager.getCurrentItem() != index) {
                        screen.viewPager.setCurrentItem(index, false)
                    }
                }
            }
            if (screen.connectionView != null) {
                screen.connectionView.visibility = View.GONE
            }
        } else {
            if (screen.viewPager != null) {
                screen.viewPager.visibility = View.GONE
            }
            if (screen.connectionView != null) {
                screen.connectionView.setConnection(
                    screen.requestParams, result.connection, -1,
                    false, true, null, "ConnectionDetailsHeaderInfo", null
                )
                screen.connectionView.visibility = View.VISIBLE
            }
        }
        if (screen.announcementView != null) {
            // The announcement runs on every non-null state, so screen reader users hear it after
            // each update as well as on the first load.
            screen.announcementView.announceForAccessibility(
                screen.requireContext().getString(R.string.haf_descr_conn_loaded)
            )
        }
    }
}
