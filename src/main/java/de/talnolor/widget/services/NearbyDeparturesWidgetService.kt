/*
 * Refreshes the nearby-departures home-screen widgets on a background job thread and renders every
 * one of their views through RemoteViews. Callers go through enqueueRefresh, which admits at most
 * one pending job per mode (sleep or normal). Each job frees its mode again through
 * clearEnqueueTime, and a stale slot also expires after a minute. onHandleWork picks the effective
 * refresh mode, draws loading placeholders, and for a full refresh gets a position, stores nearby
 * stations in a cache file and saves the coordinates to preferences. updateWidgetContent then
 * rebuilds each widget from that stored position, the cached stations and the widget's filter. For
 * online modes it also loads a departure board into a per-widget cache and redraws itself offline.
 * The store field is assigned at the start of onHandleWork, and the drawing helpers read it, so
 * they depend on that assignment having happened.
 */
package de.talnolor.widget.services

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.StringRes
import androidx.core.app.JobIntentService

import app.core.RequestCache
import app.core.ConfigInitializer
import app.core.CoroutineLauncher
import app.core.EventsResponse
import app.core.FilterIntentFactory
import app.core.IndicatorBitmaps
import app.core.LocationRepositoryProvider
import app.core.PositionFinder
import app.core.PrefsStorage
import app.core.ProductFilterRequest
import app.core.StationBoardRequest
import app.core.StationTableLoadJob
import app.core.StationTableResult
import app.core.WidgetStorage

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorProductsUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils
import de.talnolor.utils.millisToZonedDateTime
import de.talnolor.utils.toRequestError
import de.talnolor.utils.extension.DateTimeExt
import de.talnolor.widget.nearbydepartures.R
import de.talnolor.widget.utils.RefreshMode

import java.util.Collections

/**
 * [JobIntentService] to asynchronously request new data for the nearby departures widget.
 */
class NearbyDeparturesWidgetService : JobIntentService() {

    /**
     * Throttle state shared by all service instances in the process; both timestamps are read and
     * written only while holding enqueueLock.
     */
    companion object {
        /**
         * Monitor held by both enqueueRefresh and clearEnqueueTime, so the expiry check, the mode
         * test and the enqueue happen as one step.
         */
        @JvmField
        val enqueueLock = Any()
        /**
         * Wall-clock millis at which the last non-sleep job was admitted; null means the normal
         * slot is free.
         */
        @JvmField
        var normalEnqueueTime: Long? = null
        /**
         * Wall-clock millis at which the last sleep-mode job was admitted; null means the sleep
         * slot is free.
         */
        @JvmField
        var sleepEnqueueTime: Long? = null

        /**
         * To prevent flooding of the widget with new jobs, repeated jobs must be prevented.
         *
         * This does not account for any specific pending intent, instead it simply denies any job
         * to enqueue if the previous job of the same refresh-mode was enqueued less than a minute
         * ago.
         */
        @JvmStatic
        fun enqueueRefresh(context: Context, refreshIntent: Intent) {
            // two different times for sleep and normal mode
            synchronized(enqueueLock) {
                // A slot expires once more than 60000 ms have passed, so a job that never reaches
                // clearEnqueueTime blocks its mode for about a minute at most. For example,
                // enqueued at t=0, a request at t=60001 frees it, while one at exactly t=60000 is
                // still refused.
                if (normalEnqueueTime != null &&
                    System.currentTimeMillis() - normalEnqueueTime!! > 60000L
                ) {
                    normalEnqueueTime = null
                }
                if (sleepEnqueueTime != null &&
                    System.currentTimeMillis() - sleepEnqueueTime!! > 60000L
                ) {
                    sleepEnqueueTime = null
                }
                // Only the exact SLEEP_MODE string counts as sleep; a missing extra or any other
                // mode uses the normal slot.
                val sleepMode = RefreshMode.SLEEP_MODE.toString() == refreshIntent.getStringExtra(
                    "widget.nearbydepartures.refreshmode"
                )
                // At most one branch runs; if the slot for this mode is taken the request is
                // dropped without any callback. Both branches enqueue the same service class with
                // the same job id and differ only in which timestamp they claim.
                if (sleepEnqueueTime == null && sleepMode) {
                    sleepEnqueueTime = System.currentTimeMillis()
                    JobIntentService.enqueueWork(
                        context,
                        NearbyDeparturesWidgetService::class.java,
                        1234,
                        refreshIntent
                    )
                } else if (normalEnqueueTime == null && !sleepMode) {
                    normalEnqueueTime = System.currentTimeMillis()
                    JobIntentService.enqueueWork(
                        context,
                        NearbyDeparturesWidgetService::class.java,
                        1234,
                        refreshIntent
                    )
                }
            }
        }

        /**
         * Clear the double tap prevention, so the service can be called again in the next minute.
         * To be called when the async job is completed.
         */
        @JvmStatic
        fun clearEnqueueTime(refreshIntent: Intent) {
            // Uses the same mode test as enqueueRefresh, so the slot freed is the one the same
            // intent claimed.
            synchronized(enqueueLock) {
                if (RefreshMode.SLEEP_MODE.toString() == refreshIntent.getStringExtra("widget.nearbydepartures.refreshmode")) {
                    sleepEnqueueTime = null
                } else {
                    normalEnqueueTime = null
                }
            }
        }
    }

    /**
     * Assigned as the first step of onHandleWork. updateWidgetContent also uses it as a lock
     * around reading the stored position.
     */
    lateinit var store: WidgetStorage

    /**
     * Creates a [PendingIntent] to broadcast given [action] for the given
     * [appWidgetId]. Requests [RefreshMode.ONLINE_REFRESH_STATIONTABLE].
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun createActionIntent(appWidgetId: Int, newPos: Int, action: String): PendingIntent {
        // PendingIntent identity ignores extras, so the target index does not make these intents
        // distinct; the action and the request code (the widget id) do. Two calls for the same
        // widget and action therefore resolve to the same PendingIntent.
        val intent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        intent.action = action
        intent.putExtra("widget.nearbystations.id", appWidgetId)
        intent.putExtra("widget.nearbystations.nextidx", newPos)
        intent.putExtra(
            "widget.nearbydepartures.refreshmode",
            RefreshMode.ONLINE_REFRESH_STATIONTABLE.toString()
        )
        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so the broadcast carries
        // the index passed in this call rather than a stale one.
        return PendingIntent.getBroadcast(
            this,
            appWidgetId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Resolves the string resource and delegates to showErrorText without a click action.
     */
    fun showErrorResource(
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
        @StringRes text: Int,
        showFilterBar: Boolean
    ) {
        showErrorText(appWidgetManager, appWidgetIds, getString(text), showFilterBar, null)
    }

    /**
     * Replaces each listed widget's whole view with the error layout. The header and filter bar
     * are still drawn, so refresh and filtering stay reachable. A null id array does nothing.
     */
    fun showErrorText(
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
        text: String?,
        showFilterBar: Boolean,
        action: PendingIntent?
    ) {
        if (appWidgetIds == null) {
            return
        }
        for (appWidgetId in appWidgetIds) {
            val widgetView =
                RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_view)
            setupHeader(widgetView, appWidgetId)

            // hide loading indicator and set error layout
            widgetView.setViewVisibility(
                R.id.widget_nearbydepartures_loading_indicator,
                View.GONE
            )
            // RemoteViews calls setLayoutResource by name on the content stub, and this must come
            // before the stub is made visible, since making it visible inflates whatever layout it
            // holds at that moment.
            widgetView.setInt(
                R.id.widget_nearbydepartures_content_stub,
                "setLayoutResource",
                R.layout.haf_widget_nearbydepartures_error_view
            )
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_content_stub, View.VISIBLE)
            widgetView.setTextViewText(R.id.text_error_message, text)
            // showFilterBar controls only whether the filter buttons get click intents; the bar
            // itself depends on the configuration flag.
            setupFilterBar(widgetView, appWidgetId, showFilterBar)
            if (action != null) {
                widgetView.setOnClickPendingIntent(R.id.text_error_message, action)
            }
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }
    }

    /**
     * Draws the filter bar from the widget's stored filter value: -1 means the favorites view, 0
     * means no product filter, and a positive value is a product bitmask. Each button's click
     * intent carries the filter value the widget should switch to. When the configuration flag is
     * off the bar is hidden.
     */
    fun setupFilterBar(
        widgetView: RemoteViews,
        appWidgetId: Int,
        addClickIntent: Boolean
    ) {
        if (MainConfig.instance.getBoolean("WIDGET_NEARBY_DEPARTURES_FILTER_BAR_SHOW", false)) {
            PrefsStorage.initStorage(applicationContext)
            val storeData =
                PrefsStorage.getStoragePrefs("widget.nearbydepartures.datastorage")
            // A widget with no stored filter starts at 0, meaning no product is filtered out.
            val currentFilter =
                if (storeData.contains("widget.nearbydepartures.filter$appWidgetId")) Integer.parseInt(
                    storeData["widget.nearbydepartures.filter$appWidgetId"]
                ) else 0

            // calculate available space to maximize the number of showable filter options
            val available = WidgetUtils.getAppWidgetWidthInPixel(
                this,
                appWidgetId
            ) - resources.getDimensionPixelSize(R.dimen.haf_padding_content) * 2
            // Icon edge length in pixels; it is used both for the fit calculation and as the
            // target size of each scaled icon bitmap.
            val iconSize =
                resources.getDimensionPixelSize(R.dimen.haf_widget_nearbydepartures_filter_bar_button_size)
            val minSpace =
                resources.getDimensionPixelSize(R.dimen.haf_widget_nearbydepartures_filter_bar_button_min_gap)
            // possibleItems is how many buttons fit in the width; factualItems counts product
            // buttons drawn so far and doubles as the index into options and buttonIds.
            var possibleItems = 0
            var factualItems = 0

            // favorites button is shown only if enabled in the configuration
            val showFavorites =
                MainConfig.instance.getBoolean("WIDGET_NEARBY_DEPARTURES_FILTER_BAR_FAVORITE", false)
            widgetView.setInt(
                R.id.widget_nearbydepartures_filter_stub,
                "setLayoutResource",
                R.layout.haf_widget_nearbydepartures_filter_bar
            )
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_filter_stub, View.VISIBLE)
            val buttonIds = AppUtils.getResourceArray(
                this,
                R.array.widget_nearbydepartures_filter_bar_button_ids
            )
            // This stops at the largest count n for which n icons plus n-1 gaps fit the available
            // width. For example, available 300, icon 48 and gap 8 give 5 (5*48 + 4*8 = 272).
            while ((possibleItems + 1) * iconSize + minSpace * possibleItems <= available) {
                possibleItems++
            }
            if (showFavorites) {
                // The favorite button takes one of the computed slots. With 5 slots, at most 4
                // product buttons are drawn plus favorites; with 0 slots the count goes to -1 and
                // no product button is drawn.
                possibleItems-- // leave room for the favorite button
            }

            // get all products available for this profile
            val options = ProductFilterRequest.getOptions(
                this,
                ProductFilterRequest.StationTableTypeValue.STB_NEARBY_WIDGET
            )

            // set filter bar
            while (factualItems < options.size && factualItems < possibleItems) {
                val option = options[factualItems]
                val buttonView = buttonIds[factualItems]
                val iconId = ProductResourceProvider(this, option.icon).getDrawableResourceId()
                var newFilter = option.valueAsInt()
                // A product is shown selected only under a positive filter. For example, filter
                // 0b0110 and option 0b0010 give selected, while option 0b1000 does not. Under 0 or
                // -1 no product button is highlighted.
                val selected = currentFilter > 0 && newFilter and currentFilter != 0

                // toggle this filter when clicked
                newFilter = if (currentFilter == -1) newFilter else newFilter xor currentFilter
                widgetView.setInt(
                    buttonView,
                    "setLayoutResource",
                    R.layout.haf_widget_nearbydepartures_filter_bar_button
                )
                widgetView.setViewVisibility(buttonView, View.VISIBLE)
                // The loading placeholder in onHandleWork passes false, so its buttons are drawn
                // but not clickable.
                if (addClickIntent) {
                    widgetView.setOnClickPendingIntent(
                        buttonView,
                        PendingIntent.getBroadcast(
                            this,
                            appWidgetId,
                            FilterIntentFactory.createFilterIntent(
                                this,
                                appWidgetId,
                                newFilter
                            ),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                }
                val stateDescription = if (selected) {
                    getString(R.string.haf_widget_accessibility_filter_state_selected)
                } else {
                    getString(R.string.haf_widget_accessibility_filter_state_not_selected)
                }
                widgetView.setContentDescription(
                    buttonView,
                    getString(
                        R.string.haf_widget_accessibility_filter,
                        option.title,
                        stateDescription
                    )
                )
                widgetView.setImageViewBitmap(
                    buttonView,
                    GraphicUtils.getScaledBitmapOrNull(this, iconId, iconSize)
                )
                // The highlight is only added, never cleared; that works because every caller
                // builds fresh RemoteViews.
                if (selected) {
                    widgetView.setInt(
                        buttonView,
                        "setBackgroundResource",
                        R.drawable.haf_product_selection
                    )
                }
                factualItems++
            }
            // The favorite button flips between the favorites view and no filter: with the filter
            // at -1 a click sends 0, and from any other value it sends -1.
            if (showFavorites) {
                val selected = currentFilter == -1
                val newFilter = if (selected) 0 else -1
                val widget_nearbydepartures_filter_bar_button_favorite =
                    R.id.widget_nearbydepartures_filter_bar_button_favorite
                widgetView.setInt(
                    widget_nearbydepartures_filter_bar_button_favorite,
                    "setLayoutResource",
                    R.layout.haf_widget_nearbydepartures_filter_bar_button
                )
                widgetView.setViewVisibility(
                    widget_nearbydepartures_filter_bar_button_favorite,
                    View.VISIBLE
                )
                widgetView.setImageViewBitmap(
                    widget_nearbydepartures_filter_bar_button_favorite,
                    GraphicUtils.getScaledBitmapOrNull(
                        this,
                        R.drawable.haf_ic_filter_favorite,
                        iconSize
                    )
                )
                if (selected) {
                    widgetView.setInt(
                        widget_nearbydepartures_filter_bar_button_favorite,
                        "setBackgroundResource", R.drawable.haf_product_selection
                    )
                }
                widgetView.setContentDescription(
                    widget_nearbydepartures_filter_bar_button_favorite,
                    getString(
                        R.string.haf_widget_accessibility_filter,
                        getString(R.string.haf_descr_filter_favorites),
                        if (selected) getString(R.string.haf_widget_accessibility_filter_state_selected) else getString(
                            R.string.haf_widget_accessibility_filter_state_not_selected
                        )
                    )
                )
                if (addClickIntent) {
                    widgetView.setOnClickPendingIntent(
                        widget_nearbydepartures_filter_bar_button_favorite,
                        PendingIntent.getBroadcast(
                            this,
                            appWidgetId,
                            FilterIntentFactory.createFilterIntent(
                                this,
                                appWidgetId,
                                newFilter
                            ),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                }
            }
        } else {
            // With the bar disabled, no stored filter is read and only the stub is hidden.
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_filter_stub, View.GONE)
        }

        // hide loading indicator in case its set visible by error layout
        widgetView.setViewVisibility(R.id.widget_nearbydepartures_loading_indicator, View.GONE)
    }

    /**
     * With fine-location permission granted, the message says no position was found; without it,
     * it asks for the permission. Either way, tapping the message opens the system settings
     * intent. The filter bar is drawn without click intents.
     */
    fun showLocationPermissionError(
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        val titelRes = if (AppUtils.hasPermission(this, ACCESS_FINE_LOCATION))
            R.string.haf_widget_nearbydepartures_no_position
        else
            R.string.haf_widget_location_permission_required
        // Request code 0 is shared by all widgets, which is fine because the intent is the same
        // for every widget.
        val clickIntent = PendingIntent.getActivity(
            this,
            0, AppUtils.getSystemSettingsIntent(this),
            PendingIntent.FLAG_IMMUTABLE
        )
        showErrorText(appWidgetManager, appWidgetIds, getString(titelRes), false, clickIntent)
    }


    /**
     * Creates a new views tree for the given widget. Updates [RemoteViews] of the given
     * [appWidgetId] with views for the given [mode] and the last stored position.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun updateWidgetContent(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mode: RefreshMode
    ) {
        // The position is stored as two integer strings in E6 form (degrees times one million),
        // written by onHandleWork after a successful fix. If either key is missing, or a value
        // fails to parse as Int, the block yields null.
        val point: GeoPoint? = synchronized(store) {
            try {
                if (store.preferences.contains("widget.nearbydepartures.position.latitude") && store.preferences.contains(
                        "widget.nearbydepartures.position.longitude"
                    )
                ) {
                    return@synchronized GeoPoint(
                        store.preferences.get("widget.nearbydepartures.position.latitude")!!.toInt(),
                        store.preferences.get("widget.nearbydepartures.position.longitude")!!.toInt()
                    )
                }
            } catch (e: Exception) {
                // ignore
            }
            null
        }
        // Without a stored position no distance or ordering can be computed, so the widget gets
        // the permission / no-position error.
        if (point == null) {
            // no valid position stored
            showLocationPermissionError(appWidgetManager, intArrayOf(appWidgetId))
            return
        }
        // -1 selects the favorites list, 0 keeps every cached station, and a positive value is a
        // product bitmask.
        val productMask = store.getProductMask(appWidgetId)
        // stations starts as the same list object as data, so stations added to data in the else
        // branch show up in stations without reassignment.
        val data: MutableList<Location> = ArrayList()
        var stations: List<Location> = data
        if (productMask == -1) {
            // show favorites
            stations = LocationUtils.getFavoriteStations()
            // Favorites come from the app, not from the nearby search, and are ordered by distance
            // from the last stored position.
            Collections.sort(stations, LocationUtils.DistanceComparator(point))
        } else {
            // The request has an empty location, and the repository is switched to LOAD on the
            // same file name that onHandleWork writes with STORE, so this reads the stations found
            // by the last full refresh.
            val requestParams = TalnolorLocationRequestParams()
            requestParams.location = Location()

            val locations = try {
                val locationRepository = LocationRepositoryProvider.get(this)
                locationRepository.setCacheMode(
                    RequestCache.Mode.LOAD,
                    "widget.nearbydepartures.locations.json"
                )
                locationRepository.searchBlocking(requestParams)
            } catch (e: Throwable) {
                // Any failure gives an empty list, which leads to the no-journeys error below.
                listOf()
            }
            for (l in locations) {
                // With mask 0b0100, a station with mask 0b0110 is kept and one with 0b0011 is
                // dropped; mask 0 keeps all.
                if (productMask == 0 || (productMask > 0 && l.productMask and productMask != 0)) {
                    data.add(l)
                }
            }
        }
        // Caps the list at the configured maximum (default 15), so 25 stations found become 15
        // pages. subList returns a view of the original list.
        stations = stations.subList(
            0,
            Math.min(
                MainConfig.instance.getInt(
                    "WIDGET_NEARBY_DEPARTURES_MAX_STATIONS",
                    15
                ), stations.size
            )
        )

        // init widget view
        val widgetView = RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_view)
        setupHeader(widgetView, appWidgetId)
        // setupFilterBar also hides the loading indicator; the online branch further down shows it
        // again.
        setupFilterBar(widgetView, appWidgetId, true)
        // On an empty list, the views built so far are discarded, because showErrorResource builds
        // and sends its own views.
        if (stations.isEmpty()) {
            if (productMask == -1) {
                showErrorResource(
                    appWidgetManager,
                    intArrayOf(appWidgetId),
                    R.string.haf_widget_nearbydepartures_no_favorites,
                    true
                )
            } else {
                showErrorResource(
                    appWidgetManager,
                    intArrayOf(appWidgetId),
                    R.string.haf_widget_nearbydepartures_no_journeys,
                    true
                )
            }
            return
        }

        // get current position
        val prefs = store.preferences
        // Page index per widget, written by whatever handles the previous/next broadcasts; a
        // missing or malformed value starts at 0.
        var currentPos = if (prefs.contains("widget.nearbydepartures.currentpos.$appWidgetId")) {
            try {
                Integer.parseInt(prefs["widget.nearbydepartures.currentpos.$appWidgetId"])
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }
        // Clamps a stale index after the list shrank: stored 7 with 5 stations gives 4, and -2
        // gives 0. The list is non-empty here, so size-1 is at least 0.
        currentPos = Math.max(Math.min(currentPos, stations.size - 1), 0)
        val currentStation = stations[currentPos]

        // insert station list
        widgetView.setInt(
            R.id.widget_nearbydepartures_content_stub,
            "setLayoutResource",
            R.layout.haf_widget_nearbydepartures_result_view
        )
        widgetView.setViewVisibility(R.id.widget_nearbydepartures_content_stub, View.VISIBLE)
        // Setting the intent's data to its own URI form puts the widget id into a field that
        // intent equality does check, so each widget gets its own PendingIntent.
        val actionIntent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        actionIntent.action = "widget.nearbydepartures.open.stationtable"
        actionIntent.putExtra("widget.nearbystations.id", appWidgetId)
        actionIntent.data = Uri.parse(actionIntent.toUri(Intent.URI_INTENT_SCHEME))
        val actionPendingIntent = PendingIntent.getBroadcast(
            this,
            appWidgetId,
            actionIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The same broadcast serves as the template for list-row clicks (rows add their fill-in
        // data) and as the click on the station name area.
        widgetView.setPendingIntentTemplate(
            R.id.widget_nearbydepartures_result_list,
            actionPendingIntent
        )
        widgetView.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_station_switch,
            actionPendingIntent
        )

        // setup previous and next buttons
        widgetView.setViewVisibility(
            R.id.widget_nearbydepartures_previous_station,
            if (currentPos == 0) View.GONE else View.VISIBLE
        )
        widgetView.setViewVisibility(
            R.id.widget_nearbydepartures_previous_station_disabled,
            if (currentPos == 0) View.VISIBLE else View.GONE
        )
        widgetView.setViewVisibility(
            R.id.widget_nearbydepartures_next_station,
            if (currentPos == stations.size - 1) View.GONE else View.VISIBLE
        )
        widgetView.setViewVisibility(
            R.id.widget_nearbydepartures_next_station_disabled,
            if (currentPos == stations.size - 1) View.VISIBLE else View.GONE
        )
        widgetView.setContentDescription(
            R.id.widget_nearbydepartures_previous_station,
            getString(R.string.haf_widget_accessibility_closer_station)
        )
        widgetView.setContentDescription(
            R.id.widget_nearbydepartures_next_station,
            getString(R.string.haf_widget_accessibility_further_station)
        )
        // Each arrow carries the index it should move to, so the handler needs no knowledge of the
        // current page.
        widgetView.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_previous_station,
            createActionIntent(
                appWidgetId,
                currentPos - 1,
                "widget.nearbydepartures.scrollprevious"
            )
        )
        widgetView.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_previous_station_disabled,
            createActionIntent(appWidgetId, currentPos - 1, "widget.nearbydepartures.nop")
        )
        widgetView.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_next_station,
            createActionIntent(
                appWidgetId,
                currentPos + 1,
                "widget.nearbydepartures.scrollnext"
            )
        )
        widgetView.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_next_station_disabled,
            createActionIntent(appWidgetId, currentPos - 1, "widget.nearbydepartures.nop")
        )
        // Clears the indicator container before adding one dot per station, so the dot count
        // always matches the list size.
        widgetView.removeAllViews(R.id.widget_nearbydepartures_pageindicator)

        // setup position indicators
        val unselectedIndicator = IndicatorBitmaps.createBitmap(
            R.color.haf_home_module_indicator_pagecolor,
            this
        )
        val selectedIndicator = IndicatorBitmaps.createBitmap(
            R.color.haf_home_module_indicator_fillcolor,
            this
        )
        for (i in stations.indices) {
            val indicator =
                RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_indicator)
            if (i == currentPos) {
                indicator.setImageViewBitmap(
                    R.id.widget_nearbydepartures_indicator_image,
                    selectedIndicator
                )
            } else {
                indicator.setImageViewBitmap(
                    R.id.widget_nearbydepartures_indicator_image,
                    unselectedIndicator
                )
            }
            widgetView.addView(R.id.widget_nearbydepartures_pageindicator, indicator)
        }

        // load station data into view
        widgetView.setTextViewText(R.id.widget_nearbydepartures_current_station, currentStation.name)
        // Distance is measured from the stored widget position to the current station, not to a
        // fresh fix.
        val distance = GeoUtils.distance(currentStation.requireGeoPoint(), point)
        val distanceString = StringUtils.getFormattedDistance(this, distance)
        widgetView.setTextViewText(R.id.widget_nearbydepartures_station_distance, distanceString)
        widgetView.setContentDescription(
            R.id.widget_nearbydepartures_station_distance,
            getString(R.string.haf_widget_accessibility_station_distance, distanceString)
        )

        // loading of submitted data
        val refreshIntent = Intent(this, GroupedDepartureListService::class.java)
            .putExtra("appWidgetId", appWidgetId)
        refreshIntent.data = Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME))
        widgetView.setRemoteAdapter(R.id.widget_nearbydepartures_result_list, refreshIntent)

        // add action buttons and wire them up.
        if (mode == RefreshMode.SLEEP_MODE) {
            val sleepIntent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
            sleepIntent.action = "widget.nearbydepartures.refresh.manual"
            sleepIntent.putExtra("widget.nearbystations.id", appWidgetId)
            sleepIntent.putExtra(
                "widget.nearbydepartures.refreshmode",
                RefreshMode.ONLINE_REFRESH_ALL.toString()
            )
            val sleepButtonPendingIntent = PendingIntent.getBroadcast(
                this,
                appWidgetId,
                sleepIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            widgetView.setOnClickPendingIntent(
                R.id.widget_nearbydepartures_sleep_mode,
                sleepButtonPendingIntent
            )
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_sleep_mode, View.VISIBLE)
        } else {
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_sleep_mode, View.GONE)
        }

        // show the loading state unless only stored data is displayed
        var foobar = false
        // The two modes that show only stored data draw the list directly. Every other mode shows
        // the spinner until the recursive redraw at the end.
        if (mode == RefreshMode.OFFLINE_REFRESH || mode == RefreshMode.SLEEP_MODE) {
            foobar = true
        } else {
            widgetView.setViewVisibility(R.id.widget_nearbydepartures_result_list, View.GONE)
            widgetView.setViewVisibility(
                R.id.widget_nearbydepartures_loading_indicator,
                View.VISIBLE
            )
        }
        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        // Makes the list adapter query its data again, so rows reflect the departure cache written
        // by the previous pass.
        AppWidgetManager.getInstance(this)
            .notifyAppWidgetViewDataChanged(intArrayOf(appWidgetId), R.id.widget_nearbydepartures_result_list)
        // Recycling after updateAppWidget is safe for the views already sent; recycling before it
        // would send unusable bitmaps.
        unselectedIndicator.recycle()
        selectedIndicator.recycle()
        // Online modes load the current station's departure board with cache mode STORE into the
        // widget's own cache file. They record the request and its time, then redraw offline. The
        // recursion is one level deep, because OFFLINE_REFRESH sets the flag above.
        if (!foobar) {
            // load the station table of the current station and store it, then show it offline
            val stationTableRequest = StationBoardRequest(currentStation, MyCalendar(), true)
            val stationTableMask = store.getProductMask(appWidgetId)
            // Only a positive, non-maximal mask restricts products; 0 (all) and -1 (favorites)
            // send the request without a product restriction.
            if (stationTableMask > 0 && stationTableMask < Int.MAX_VALUE) {
                stationTableRequest.setProductsField(TalnolorProductsUtils.getProductSetAsString(stationTableMask))
            }
            val cacheMode = RequestCache.Mode.STORE
            var stationTableResult: StationTableResult? = null
            try {
                val cacheFilename = WidgetStorage.getCacheFilename(appWidgetId)
                // Runs the load on this worker thread and waits for it; any failure leaves the
                // result null.
                stationTableResult = CoroutineLauncher.runBlocking(
                    StationTableLoadJob(this, stationTableRequest, cacheMode, cacheFilename, null)
                ) as StationTableResult?
            } catch (e: Throwable) {
                // ignore
            }
            if (stationTableResult != null) {
                // Only a successful load updates the stored request and the timestamp that
                // setupHeader shows as the last refresh. After a failure the widget keeps its
                // older time and cache.
                store.preferences.put(
                    "widget.nearbydepartures.stationtable.rp.$appWidgetId",
                    stationTableRequest.serialize2(0)
                )
                val requestTime = stationTableRequest.getDate()
                if (requestTime != null) {
                    val timeInMillis = requestTime.timeInMillis
                    store.preferences.put("widget.nearbydepartures.timestamp.$appWidgetId", "" + timeInMillis)
                }
            }
            // Redraws from the freshly stored data; the spinner shown above is replaced because
            // this pass takes the offline branch.
            updateWidgetContent(appWidgetManager, appWidgetId, RefreshMode.OFFLINE_REFRESH)
        }
    }

    /**
     * The header tap broadcasts a full online refresh for this widget. The last-refresh time shows
     * the stored request time of the last successful departure load, and is hidden if there has
     * never been one.
     */
    fun setupHeader(
        widgetView: RemoteViews,
        appWidgetId: Int
    ) {
        // Add refresh to header
        val addActionIntent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        addActionIntent.action = "widget.nearbydepartures.refresh.manual"
        addActionIntent.putExtra("widget.nearbystations.id", appWidgetId)
        addActionIntent.putExtra(
            "widget.nearbydepartures.refreshmode",
            RefreshMode.ONLINE_REFRESH_ALL.toString()
        )
        val actionPendingIntent = PendingIntent.getBroadcast(
            this,
            appWidgetId,
            addActionIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        widgetView.setOnClickPendingIntent(R.id.widget_nearbydepartures_header, actionPendingIntent)

        // load last refresh time
        val data = store.preferences
        // -1 is the marker for no stored timestamp; it hides the time view.
        val lastRefresh =
            if (data.contains("widget.nearbydepartures.timestamp.$appWidgetId")) data["widget.nearbydepartures.timestamp.$appWidgetId"]!!.toLong() else -1L
        if (lastRefresh == -1L) {
            widgetView.setViewVisibility(
                R.id.widget_nearbydepartures_last_refresh,
                View.GONE
            )
        } else {
            val timeData = DateTimeExt.getTimeString(millisToZonedDateTime(lastRefresh), this)
            widgetView.setTextViewText(
                R.id.widget_nearbydepartures_last_refresh,
                timeData
            )
            widgetView.setContentDescription(
                R.id.widget_nearbydepartures_last_refresh,
                getString(R.string.haf_widget_accessibility_last_refresh, timeData)
            )
        }
    }

    /**
     * Runs on the JobIntentService worker thread. Each normal exit calls clearEnqueueTime, so the
     * next refresh of this mode can be admitted without waiting out the minute.
     */
    override fun onHandleWork(refreshIntent: Intent) {
        val refreshModeString = refreshIntent.getStringExtra("widget.nearbydepartures.refreshmode")
        // Created first, because setupHeader, updateWidgetContent and the position saving below
        // all read preferences through it.
        store = WidgetStorage(this)
        val appWidgetManager = AppWidgetManager.getInstance(this)

        // use the given widget ids or all widgets of this provider
        val appWidgetIds =
            refreshIntent.getIntArrayExtra("widget.nearbystations.id") ?: AppWidgetManager.getInstance(
                this
            ).getAppWidgetIds(
                ComponentName(this, NearbyDeparturesWidgetReceiver::class.java)
            )

        // check the location permission
        if (!AppUtils.hasPermission(this, ACCESS_FINE_LOCATION)) {
            ConfigInitializer.instance.configure(this, false)
            showLocationPermissionError(appWidgetManager, appWidgetIds)
            clearEnqueueTime(refreshIntent)
            return
        }
        val forceForeground =
            refreshIntent.getBooleanExtra("widget.nearbydepartures.foreground", false)

        // load new locations if load is requested or data isn't present yet
        val anyPositionsMissing = if (refreshModeString == null) {
            true
        } else if (RefreshMode.SLEEP_MODE.toString() == refreshModeString) {
            false
        } else {
            // check whether the cached locations file exists
            var hasLocations = false
            try {
                // openFileInput throws if the file is absent; the stream is opened only to test
                // that and is closed at once.
                store.context.openFileInput("widget.nearbydepartures.locations.json").close()
                hasLocations = true
            } catch (e: Exception) {
                // ignore
            }
            !hasLocations
        }
        val refreshMode = if (anyPositionsMissing) {
            RefreshMode.ONLINE_REFRESH_ALL
        } else {
            RefreshMode.fromValue(refreshModeString)
        }

        ConfigInitializer.instance.configure(this, false)

        // mark all widgets loading
        if (refreshMode != RefreshMode.OFFLINE_REFRESH && refreshMode != RefreshMode.SLEEP_MODE) {
            // Only a full refresh draws the loading placeholder. Other online modes keep the
            // current view until updateWidgetContent redraws it.
            if (refreshMode == RefreshMode.ONLINE_REFRESH_ALL && appWidgetIds != null) {
                for (appWidgetId in appWidgetIds) {
                    val widgetView = RemoteViews(
                        packageName,
                        R.layout.haf_widget_nearbydepartures_view
                    )
                    setupHeader(widgetView, appWidgetId)
                    setupFilterBar(widgetView, appWidgetId, false)
                    widgetView.setInt(
                        R.id.widget_nearbydepartures_content_stub,
                        "setLayoutResource",
                        R.layout.haf_widget_nearbydepartures_result_view
                    )
                    widgetView.setViewVisibility(
                        R.id.widget_nearbydepartures_content_stub,
                        View.VISIBLE
                    )
                    widgetView.setViewVisibility(
                        R.id.widget_nearbydepartures_loading_indicator,
                        View.VISIBLE
                    )
                    widgetView.setViewVisibility(
                        R.id.widget_nearbydepartures_sleep_mode,
                        View.GONE
                    )
                    widgetView.setViewVisibility(
                        R.id.widget_nearbydepartures_result_list,
                        View.GONE
                    )
                    // INVISIBLE rather than GONE keeps the station switch's space, so the layout
                    // does not jump when content arrives.
                    widgetView.setViewVisibility(
                        R.id.widget_nearbydepartures_station_switch,
                        View.INVISIBLE
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, widgetView)
                }
            }
            // Starts as RESULT_OK, so online modes other than ONLINE_REFRESH_ALL skip the position
            // lookup and go straight to redrawing.
            var result = PositionFinder.PositionResult.RESULT_OK
            // Whether this job runs as a foreground service is decided by the helper; the matching
            // stopForeground follows after the results are shown.
            val foreground = WidgetUtils.isForegroundServiceNecessary(
                this, forceForeground,
                refreshMode == RefreshMode.ONLINE_REFRESH_ALL
            )
            if (foreground) {
                WidgetUtils.startForeground(this)
            }


            val locationService = LocationServiceFactory.getLocationService(this)
            // The bind token is released after the position work, whatever its outcome.
            val bind = locationService.bind()
            if (refreshMode == RefreshMode.ONLINE_REFRESH_ALL) {
                val positionFinder =
                    PositionFinder(this, locationService, store)

                //acquire position (and search nearest stations using it)
                positionFinder.accuracyState = EventsResponse.ErrorCode.NONE
                val positionResult = positionFinder.findPosition(false)
                result = positionResult
                if (positionResult == PositionFinder.PositionResult.POSITION_FOUND) {
                    val position = positionFinder.lastPosition
                    if (position != null && position.point != null) {
                        val requestParams = TalnolorLocationRequestParams()
                        val latitudeE6 = position.point.latitudeE6
                        val longitudeE6 = position.point.longitudeE6
                        // The search is centered on the fresh fix with its measured accuracy, and
                        // is limited to 25 results. Cache mode STORE writes them to the file that
                        // updateWidgetContent later reads with LOAD.
                        val tmpLocation = Location("current", Location.TYP_CURRENT_POS).copy(
                            geoPoint = GeoPoint(latitudeE6, longitudeE6),
                            wasCurrentPosition = true,
                            accuracyInMeters = LocationUtils.getAccuracyInMeters(position)
                        )
                        requestParams.location = tmpLocation
                        requestParams.locatingType = 2
                        requestParams.maxLocations = 25
                        var locations: List<Location>? = null
                        try {
                            val locationRepository = LocationRepositoryProvider.get(this)
                            locationRepository.setCacheMode(
                                RequestCache.Mode.STORE,
                                "widget.nearbydepartures.locations.json"
                            )
                            locations = locationRepository.searchBlocking(requestParams)
                            positionFinder.accuracyState = EventsResponse.ErrorCode.NONE
                        } catch (e: Throwable) {
                            // A failed search is reduced to its error code, which picks the result
                            // shown below.
                            positionFinder.accuracyState = e.toRequestError().errorCode
                        }
                        //save last position
                        val lastPoint = position.point
                        synchronized(positionFinder.listener) {
                            if (lastPoint != null) {
                                positionFinder.listener.preferences.put(
                                    "widget.nearbydepartures.position.latitude",
                                    lastPoint.latitudeE6.toString() + ""
                                )
                                positionFinder.listener.preferences.put(
                                    "widget.nearbydepartures.position.longitude",
                                    lastPoint.longitudeE6.toString() + ""
                                )
                            } else {
                                positionFinder.listener.preferences.remove("widget.nearbydepartures.position.latitude")
                                positionFinder.listener.preferences.remove("widget.nearbydepartures.position.longitude")
                            }
                        }

                        // A non-empty list means RESULT_OK; a connection error means INET_ERROR;
                        // any other error code gives ERROR carrying that code; a clean but empty
                        // search gives NO_DATA.
                        result = if (locations != null && locations.size > 0) {
                            PositionFinder.PositionResult.RESULT_OK
                        } else if (positionFinder.accuracyState == EventsResponse.ErrorCode.SERVER_CONNECTION_ERROR) {
                            PositionFinder.PositionResult.INET_ERROR
                        } else if (positionFinder.accuracyState != EventsResponse.ErrorCode.NONE) {
                            PositionFinder.PositionResult.ERROR.apply { state = positionFinder.accuracyState }
                        } else {
                            PositionFinder.PositionResult.NO_DATA
                        }
                    } else {
                        // A found position without a point maps to POSITION_INACCURATE, which the
                        // when below handles with no update, so the loading placeholder stays up.
                        result = PositionFinder.PositionResult.POSITION_INACCURATE
                    }
                }
            }
            locationService.release(bind)
            // Errors replace every targeted widget's view; only RESULT_OK goes on to draw
            // stations. Unlisted results leave the widgets unchanged.
            when (result) {
                PositionFinder.PositionResult.ERROR -> showErrorText(
                    appWidgetManager,
                    appWidgetIds,
                    ErrorMessageFormatter.formatErrorForOutput(this, EventsResponse(result.state, null, null))
                        .toString(),
                    false, null
                )
                PositionFinder.PositionResult.INET_ERROR -> showErrorResource(
                    appWidgetManager, appWidgetIds,
                    R.string.haf_error_push_internet, false
                )
                PositionFinder.PositionResult.NO_DATA -> showErrorResource(
                    appWidgetManager, appWidgetIds,
                    R.string.haf_error_no_nearby_stations, false
                )
                PositionFinder.PositionResult.PERMISSION_ERROR -> showLocationPermissionError(
                    appWidgetManager,
                    appWidgetIds
                )
                // Redraws with the effective online mode, so each widget also loads its departure
                // board before the offline redraw.
                PositionFinder.PositionResult.RESULT_OK -> if (appWidgetIds != null) {
                    for (appWidgetId in appWidgetIds) {
                        updateWidgetContent(appWidgetManager, appWidgetId, refreshMode)
                    }
                }
                else -> {}
            }
            if (foreground) {
                // Passing true also removes the foreground notification.
                stopForeground(true)
            }
            clearEnqueueTime(refreshIntent)
            return
        }

        // no new data requested, only update the widgets
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                updateWidgetContent(appWidgetManager, appWidgetId, refreshMode)
            }
        }
        clearEnqueueTime(refreshIntent)
    }
}
