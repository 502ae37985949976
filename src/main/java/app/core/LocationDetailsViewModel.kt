/*
 * Holds the state of a station table screen built from fragment arguments. The selected mode picks
 * a filter facade whose journey stops drive the product mask, the bar filter flag and the header
 * model. The countdown and grouping flags come from arguments or preferences.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.StationTableOptionDescriptionProvider
import de.talnolor.utils.livedata.SharedPreferenceLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.launch

class LocationDetailsViewModel(application: Application, args: Bundle) : BundledAndroidViewModel(application, args) {
    val arrivalLoading = MutableLiveData(false)
    /**
     * An explicit argument wins and lives only in memory; otherwise the value comes from the
     * stboardmodus preferences under countdownMode, with the config flag as default. groupedMode
     * follows the same rule.
     */
    val countdownMode = if (args.containsKey("ARG_COUNTDOWN_ENABLED")) {
        MutableLiveData(args.getBoolean("ARG_COUNTDOWN_ENABLED", false))
    } else {
        SharedPreferenceLiveData.getBooleanLiveData(application.getSharedPreferences("stboardmodus", Context.MODE_PRIVATE), "countdownMode", MainConfig.`instance`.getBoolean("COUNTDOWN_ON_BY_DEFAULT", false))!!
    }
    val groupedMode = if (args.containsKey("ARG_GROUPED_ENABLED")) {
        MutableLiveData(args.getBoolean("ARG_GROUPED_ENABLED", false))
    } else {
        SharedPreferenceLiveData.getBooleanLiveData(application.getSharedPreferences("stboardmodus", Context.MODE_PRIVATE), "groupMode", MainConfig.`instance`.getBoolean("GROUPED_DEPARTURES_BY_DEFAULT", false))!!
    }
    val offlineOnly = args.getBoolean("ARG_OFFLINE_ONLY_REQUEST", false)
    val requestParams = RequestParams.deserializeAs(StationBoardRequest::class.java, args.getString("ARG_REQUEST_PARAMS")) as StationBoardRequest
    /**
     * Properties initialize top to bottom, so filterList and everything built on it must stay
     * below these sources.
     */
    val departureFilter = MutableLiveData<StationTableFacade>()
    val arrivalFilter = MutableLiveData<StationTableFacade>()
    val stationTableMode = MutableLiveData<MessagePriority>()
    /**
     * Any mode other than the two handled, such as INFO, yields a null list, which clears the
     * header in stationBoardData.
     */
    val filterList = stationTableMode.switchMap { mode ->
        when (mode) {
            MessagePriority.DEPARTURE -> arrivalFilter.switchMap { it.journeyStops }
            MessagePriority.ARRIVAL -> departureFilter.switchMap { it.journeyStops }
            else -> MutableLiveData<JourneyStops?>(null)
        }
    }
    /**
     * Same object as stationTableMode, typed as LiveData so readers cannot set the mode through
     * it.
     */
    val modeSelection: LiveData<MessagePriority> = stationTableMode

    /**
     * A null result leaves the output without a source, so it keeps its last facade.
     */
    val stationTable = modeSelection.switchMap { mode ->
        when (mode) {
            MessagePriority.DEPARTURE -> arrivalFilter
            MessagePriority.ARRIVAL -> departureFilter
            else -> null
        }
    }
    val journey = requestParams.journey
    var startLocation: Location = requestParams.location
    val hasLocation = MutableLiveData(false)
    val locationChanges: LiveData<Boolean> = hasLocation
    /**
     * Built once from the start location, so later assignments to startLocation do not reach it.
     */
    val stationBoardHelper = StationTableHeaderViewModel(getApplication(), startLocation)

    /**
     * FIXED pins the value to Int.MAX_VALUE; otherwise the entries' product classes are ORed, e.g.
     * classes 1 and 4 give 5, and an empty or null list gives 0.
     */
    val productFilterCount = if ("FIXED" == productFilterDataKey) {
        MutableLiveData(Int.MAX_VALUE)
    } else {
        filterList.map(ProductClassMapper)
    }

    val headerLoading = MutableLiveData<Int>()
    val headerLoadingState = headerLoading

    /**
     * Only the BAR type computes this: true when the count is positive and the list has entries,
     * so a mask of 0 keeps it false.
     */
    val barFilterEnabled: LiveData<Boolean> = if ("BAR" == productFilterTypeKey) {
        multiMapLiveData(productFilterCount, filterList, HasDeparturesCombiner)
    } else {
        MutableLiveData(false)
    }

    val arrivalLoadingState = arrivalLoading
    /** Whether the offline timetable may be asked (the facade's offline button). */
    val offlineSearchAvailable: LiveData<Boolean> = arrivalLoading
    val countdownState = countdownMode
    val groupedState = this.groupedMode
    /**
     * Each last-position result is emitted through CurrentPositionEmitter in a coroutine on
     * viewModelScope.
     */
    val currentPosition: LiveData<GeoPoint?> = liveData {
        SimpleCurrentPositionResolver(getApplication()).getLastPosition { viewModelScope.launch { CurrentPositionEmitter(this@liveData, it, this@LocationDetailsViewModel).emitPosition() } }
    }
    /**
     * Recomputes when either source changes, though hasLocation's value is ignored, and emits the
     * same helper object each time, mutated in place.
     */
    val stationBoardData: LiveData<LocationHeaderModel> = multiMapLiveData(filterList, 
        hasLocation) { items, _ ->
        if (items == null) {
            stationBoardHelper.headerText = null
            stationBoardHelper.adapter = null
        } else {
            val context = stationBoardHelper.context
            val cacheManager = CacheManager.getInstance(context)
            stationBoardHelper.adapter = ConnectionSectionAdapter(context, cacheManager.getEntry("StationBoardHeaderInfo"), items)
            stationBoardHelper.headerText = null
        }
        // While the header still holds a dummy location, the first entry's stop location becomes
        // the selection.
        if (stationBoardHelper.location.type == Location.TYP_DUMMY && items != null && items.size() > 0) {
            val sl = items[0].stop
            stationBoardHelper.selectedLocation.value = sl.location
        }
        stationBoardHelper.locationIconEnabled = stationTableMode.value != MessagePriority.INFO
        stationBoardHelper
    }
    val hasDeparturesState = stationBoardData.map { it.location.type != Location.TYP_DUMMY }
    /**
     * Null when there is no facade or it has no request params; the description and visibility
     * below take this as input.
     */
    val optionDescriptionProvider = stationTable.map { facade ->
        val params = facade?.requestParams
        if (params == null) null else StationTableOptionDescriptionProvider(application, params)
    }
    val optionDescription = optionDescriptionProvider.map { OptionDescriptionView.getDescription(it, application.resources) }
    val optionDescriptionVisible = optionDescriptionProvider.map { OptionDescriptionView.getVisibility(it) == View.VISIBLE }

    /**
     * Read from MainConfig once, when the class is first used.
     */
    companion object {
        val productFilterTypeKey = MainConfig.`instance`.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
        val productFilterDataKey = MainConfig.`instance`.getString("STATION_TABLE_PRODUCT_FILTER_DATA")
    }

}
