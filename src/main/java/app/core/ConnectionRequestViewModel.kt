/*
 * Turns the request held by ConnectionRequestStore into LiveData for a connection request form:
 * departure, destination, via and current-position rows, the time button and the options row.
 * refresh reads the current request and posts every derived value, and the init block runs it once
 * at construction. Writes go through requestParamsHolder.modify, as flag and setDate do. All
 * updates use postValue, so observers receive them later on the main thread, and several quick
 * posts to one LiveData may arrive only as the last.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

class ConnectionRequestViewModel(
    private val context: Context
) : ConnectionOptionsHolder, DateProvider {

    /**
     * Bound to the ConnectionRequestStore object, so every instance of this class reads and writes
     * the same request.
     */
    internal val requestParamsHolder: RequestParamsFactory<RequestParams3> = ConnectionRequestStore

    internal var excludeDepArr = false

    internal val loading = MutableLiveData(false)

    /**
     * departure location row
     */
    internal val fromTitle = MutableLiveData<CharSequence>()
    /**
     * Pairs the start location, which may be null, with the drag-and-drop tag id.
     */
    internal val fromLocation = MutableLiveData<Tag<Int, Any?>>()

    /**
     * Text description of [fromLocation]
     */
    internal val fromText = MutableLiveData<Text>()

    internal val canSearch = MutableLiveData(true)

    internal val toLocationValue = MutableLiveData<Boolean>()

    /**
     * text description of via locations. null if no via locations are set
     */
    internal val viaText = MutableLiveData<Text?>()

    /**
     * true if vias are set, false otherwise
     */
    internal val hasVia: LiveData<Boolean> = viaText.map { it != null }
    internal val toTitle = MutableLiveData<CharSequence>()
    /**
     * Uses the same drag-and-drop tag as fromLocation, but carries the destination.
     */
    internal val toLocation = MutableLiveData<Tag<Int, Any?>>()
    internal val toText = MutableLiveData<Text>()

    internal val pendingFlag = MutableLiveData(false)

    internal val swapEnabled = MutableLiveData<Boolean>()
    /**
     * Holds a created current-position location when all location permissions are granted, and
     * null otherwise.
     */
    internal val currentLocation = MutableLiveData<Tag<Int, Any?>>()
    internal val viaVisible = MutableLiveData<Boolean>()

    /** Hides the via input (the map planner's header has none). */
    var excludeVias = false
    /**
     * True only when the REQUEST_NOW_BUTTON_SHOW setting (default true) is on and the request has
     * a date.
     */
    internal val requestNowVisible = MutableLiveData<Boolean>()
    internal val dateVisible = MutableLiveData<Boolean>()
    /** The time button's text: the request's date and time, or "now" for a request without a date. */
    internal val dateText = MutableLiveData<CharSequence>()
    internal val hasOptions = MutableLiveData<Boolean>()
    internal val optionsText = MutableLiveData<Text>()
    internal val optionsFlag = MutableLiveData<Boolean>()
    /**
     * Posted only while REQUEST_SHOW_OPTION_DESCRIPTION is on; otherwise it keeps its last value.
     */
    internal val optionsDescriptionVisible = MutableLiveData<Boolean>()
    internal val optionsDescription = MutableLiveData<CharSequence?>()
    /**
     * True only when changed options exist and REQUEST_OPTION_SWIPE_TO_DELETE is on.
     */
    internal val swipeToDelete = MutableLiveData<Boolean>()

    /** True while the form is a screen of its own, false while it heads the results. */
    internal val standaloneMode = MutableLiveData(true)

    internal var viewCreated = false

    /**
     * The first refresh, run from init, reads value, so the checker is in fact built during
     * construction.
     */
    private val permissionChecker = lazy {
        LocationPermissionChecker(context)
    }

    /**
     * Runs here and whenever the screen sees the request in the store change.
     */
    init {
        refresh()
    }

    /**
     * Reading gives the request's flag live. Setting it only writes to the store and refreshes no
     * LiveData.
     */
    override var flag: Boolean
        get() = request.flag
        set(value) {
            requestParamsHolder.modify {
                this.flag = value
            }
        }

    /**
     * Queries the holder on every access instead of caching, so each read sees the store's current
     * request.
     */
    internal val request get() = requestParamsHolder.get()

    /**
     * A null date is shown as the "now" string in dateText.
     */
    override
    val date: MyCalendar?
        get() = request.requestDate

    /**
     * Recomputes all derived values from the current request. Call it again after changing
     * excludeVias, because init ran it while excludeVias was still false.
     */
    fun refresh() {
        updateFromLocation()
        updateToLocation()

        // Null entries are dropped and an empty list becomes null, so viaText is null exactly when
        // no real via exists.
        request.viaLocations
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            .let {
                viaText.postValue(
                    when {
                        it == null -> null
                        // A single via is named by its smart title, falling back to its name. Two
                        // or more are summarised by count; three vias, for example, pass 3 to the
                        // multiple string.
                        it.size == 1 -> Text.FromResource(
                            R.string.haf_via_overview_description_single,
                            it[0].asSmart().title ?: it[0].name
                        )
                        else -> Text.FromResource(
                            R.string.haf_via_overview_description_multiple,
                            it.size
                        )
                    }
                )
            }

        // the current position is only offered when the location permissions are granted
        if (permissionChecker.value.areAllPermissionsGranted()) {
            currentLocation.postValue(Tag(R.id.tag_drag_and_drop, LocationUtils.createCurrentPosition(context)))
        } else {
            currentLocation.postValue(Tag(R.id.tag_drag_and_drop, null))
        }
        // The via row is hidden when the request belongs to a journey or excludeVias is set.
        viaVisible.postValue(request.journey == null && !excludeVias)
        updateRequestNowButton()
        updateOptions()
    }

    /**
     * call this if the request date changes, so the request now button can take the new state
     */
    internal fun updateRequestNowButton() {
        requestNowVisible.postValue(
            AppSettings.config.getBoolean(
                "REQUEST_NOW_BUTTON_SHOW",
                true,
            ) && request.requestDate != null
        )
        // With a date this posts nice date + ", " + nice time; with a null date it posts the
        // haf_date_now string.
        dateText.postValue(request.requestDate?.let { StringUtils.getNiceDate(context, it) + ", " + StringUtils.getNiceTime(context, it) }
            ?: context.getString(R.string.haf_date_now))
    }

    /**
     * Reads the provider's description before and after setAlwaysShowProducts(false). The later
     * read, changedOptions, drives hasOptions, optionsText and swipeToDelete.
     */
    private fun updateOptions() {
        val provider = ConnectionOptionDescriptionProvider(context, request).apply {
            // The label qualifies excludeVias because the provider is the receiver inside apply.
            setExcludeVias(this@ConnectionRequestViewModel.excludeVias)
        }

        optionsDescription.postValue(OptionDescriptionView.getOptionDescriptionText(provider, context.resources))

        if (AppSettings.config.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)) {
            optionsDescriptionVisible.postValue(provider.optionsDescription.isNotEmpty())
        }

        // Called only after the reads above, so those reads use the provider's earlier setting.
        provider.setAlwaysShowProducts(false)
        val changedOptions = provider.optionsDescription
        val visible = changedOptions.isNotEmpty()

        hasOptions.postValue(visible)
        optionsText.postValue(
            if (visible) {
                Text.FromResource(R.string.haf_descr_options_extended_search_options_checked)
            } else {
                Text.FromResource(R.string.haf_descr_options_extended_search_options)
            }
        )
        swipeToDelete.postValue(
            visible && AppSettings.config.getBoolean(
                "REQUEST_OPTION_SWIPE_TO_DELETE",
                false
            )
        )
    }

    /**
     * An explicit startTitle wins over the start location's smart title. If both are null,
     * fromTitle gets null and the start hint is posted.
     */
    private fun updateFromLocation() {
        val startTitle = request.startTitle
        val title = startTitle
            ?: request.startLocation
                ?.asSmart()
                ?.title

        fromTitle.postValue(title)
        fromLocation.postValue(Tag(R.id.tag_drag_and_drop, request.startLocation))

        fromText.postValue(
            if (title != null) {
                Text.FromResource(
                    R.string.haf_descr_connectionrequestscreen_trip_from,
                    title
                )
            } else {
                Text.FromResource(R.string.haf_hint_start)
            }
        )
    }

    /**
     * Unlike the start row, there is no title override here; the title comes only from the
     * destination's smart title.
     */
    private fun updateToLocation() {
        val title = request.destination
            ?.asSmart()
            ?.title

        toTitle.postValue(title)

        toLocation.postValue(Tag(R.id.tag_drag_and_drop, request.destination))

        toText.postValue(
            if (title != null) {
                Text.FromResource(
                    R.string.haf_descr_connectionrequestscreen_trip_to,
                    title
                )
            } else {
                Text.FromResource(R.string.haf_hint_target)
            }
        )
    }

    /**
     * sets the departure time of this request by updating [ConnectionRequestStore]
     */
    override fun setDate(date: MyCalendar?) {
        requestParamsHolder.modify { setRequestDate(date, false) }
        // Only the time button and dateText are updated; other LiveData keep their values until
        // refresh runs.
        updateRequestNowButton()
    }
}
