package app.core

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.tracking.Webbug
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.AppUtils
import de.talnolor.utils.getLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The actions of the trip request form (the connection request screen): choosing start, target
 * and vias, the current position, swapping directions, the time, the options, and the search,
 * which checks the input, resolves its locations and then opens the result screen. Works on the
 * request in [ConnectionRequestStore].
 */
class RequestActions(
    val viewModel: ConnectionRequestViewModel,
    val screen: ScreenFragment,
    var positioningMode: MainConfig.PositioningMode,
    val activity: FragmentActivity,
    @JvmField val navigation: TalnolorViewNavigation,
    /** A screen's own request (the taxi booking's); else the planner's [ConnectionRequestStore]. */
    val requestHolder: RequestParamsFactory<RequestParams3> = ConnectionRequestStore,
) {
    /** Told the resolved request instead of opening the result screen. */
    var callback: RequestController.Callback? = null

    val context: Context get() = activity

    /** Which input the form asks for next: [InputState.START], [InputState.TARGET] or none. */
    val inputState = InputState()

    val positionHelper: PositionHelper = PositionHelper()

    val lifecycleHelper = LifecycleHelper()

    /** Takes locations picked from the history as start or target. */
    val historySelection = HistorySelection()

    private var resolveFlow: LocationResolveFlow? = null

    class InputState {
        var nextLocation: Int = NONE

        companion object {
            const val NONE = -1
            const val START = 0
            const val TARGET = 1
        }
    }

    inner class PositionHelper {
        /** The current-position lookup of the search still resolving its locations; it waits for the permission result. */
        val positionResolver: CurrentPositionResolver? get() = resolveFlow?.positionResolver
    }

    inner class LifecycleHelper {
        /** The request may have changed while another screen was shown. */
        fun onResume() {
            viewModel.refresh()
        }
    }

    inner class HistorySelection {
        /** A location from the history fills the next empty input, start first. */
        fun onLocationSelected(location: Location) {
            val request = requestHolder.value
            if (request.startLocation == null || inputState.nextLocation == InputState.START) {
                setStart(location)
            } else {
                setTarget(location)
            }
        }
    }

    /** Starts listening for the results of the location selection screens. */
    fun start() {
        val owner = screen
        FragmentResultManager.registerListener(KEY_START, owner) { _, result -> onLocationResult(result, true) }
        FragmentResultManager.registerListener(KEY_TARGET, owner) { _, result -> onLocationResult(result, false) }
        // The via screen has put its request into the store already.
        FragmentResultManager.registerListener(KEY_VIAS, owner) { _, _ -> viewModel.refresh() }
        updateInput()
    }

    private fun onLocationResult(result: Bundle, start: Boolean) {
        if (result.getBoolean("LocationSearch.Canceled", false)) return
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        if (start) setStart(location) else setTarget(location)
    }

    /** Opens the selection screen of the input the form asks for next. */
    fun updateInput() {
        when (inputState.nextLocation) {
            InputState.START -> selectStart()
            InputState.TARGET -> selectTarget()
        }
        inputState.nextLocation = InputState.NONE
    }

    fun selectStart() {
        navigateToStartSelection(context, navigation, ConnectionRequestStore.request)
    }

    fun selectTarget() {
        navigateToTargetSelection(context, navigation, ConnectionRequestStore.request)
    }

    /** A location picked for the request (e.g. on a map, with its input's request code) fills the next empty input, as a history pick does. */
    fun selectLocation(location: Location?, requestCode: Int) {
        location?.let { historySelection.onLocationSelected(it) }
    }

    fun setStart(location: Location?) {
        requestHolder.modify { startLocation = location }
        if (location != null && requestHolder.value.targetLocation != null && positioningMode != MainConfig.PositioningMode.MANUAL_ONLY) {
            startSearch(false)
        }
    }

    fun setTarget(location: Location?) {
        requestHolder.modify { targetLocation = location }
        if (location != null && requestHolder.value.startLocation != null && positioningMode != MainConfig.PositioningMode.MANUAL_ONLY) {
            startSearch(false)
        }
    }

    /** Takes the current position as start. */
    fun useCurrentPosition() {
        setStart(LocationUtils.createCurrentPosition(context))
    }

    fun switchDirections() {
        Webbug.trackEvent("tripplanner-switchdirections-pressed")
        requestHolder.modify {
            val start = startLocation
            startLocation = targetLocation
            targetLocation = start
            viaLocations = viaLocations.reversedArray()
            viaDurations = viaDurations.reversedArray()
        }
    }

    /** Sets the request's time back to "now". */
    fun requestNow() {
        ConnectionRequestStore.modify { setRequestDate(null, true) }
    }

    /** The time button: the date/time picker sets the request's time and departure or arrival. */
    fun showDateTimePicker() {
        val request = requestHolder.value
        DateTimePickerDialog(activity, DateTimeListener { calendar, departure ->
            requestHolder.modify {
                setRequestDate(calendar, false)
                isDeparture = departure
            }
        }, request.requestDate, request.isDeparture).show()
    }

    fun showVias() {
        val viaScreen = de.talnolor.ui.planner.screen.ViaEditScreen()
        viaScreen.arguments = Bundle().apply { putString("de.talnolor.fragmentarguments.RQ_CODE", KEY_VIAS) }
        navigation.navigateTo(viaScreen, 7)
    }

    fun showOptions() {
        navigation.navigateTo(ConnectionOptionsFragment.newInstance(de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel.Scope.CurrentGlobalRequest), 7)
    }

    /** Drops the options changed from their defaults; the locations and the time stay. */
    fun resetOptions() {
        ConnectionRequestStore.modify { options.clear() }
    }

    /** The search button: searches online or, if [online] is false, on the device. */
    fun setOnlineSearch(online: Boolean) {
        startSearch(!online)
    }

    /**
     * Checks the request and resolves its locations (current position, locations still to be
     * refined); then the result screen opens. An incomplete or unresolvable request shows why.
     */
    fun startSearch(offline: Boolean) {
        resolveFlow?.canceled = true
        val request = RequestParams3(requestHolder.value)
        val flow = ResultScreenActions(activity, screen, navigation, screen.permissionsRequest, request, object : LocationResolveFlow.ResolveCallback {
            override fun onResolveFailed(requestParams: RequestParams, reason: ErrorReason, location: Location?) {
                if (reason == ErrorReason.CANCELED) return
                val message = ErrorMessageFormatter.formatErrorForOutput(context, reason, location) ?: return
                AppUtils.runOnUiThread {
                    AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.haf_ok, null).show()
                }
            }

            override fun onResolveDone(requestParams: RequestParams) {
                val resolved = requestParams as RequestParams3
                callback?.let { it.onConnectionLoaded(resolved, false); return }
                ConnectionRequestStore.setRequest(resolved)
                History.add(resolved)
                screen.lifecycleScope.launch { showResultScreen(resolved, offline) }
            }
        })
        resolveFlow = flow
        flow.startResolving()
    }

    /** Stops a search that is still resolving its locations. */
    fun cancel() {
        resolveFlow?.canceled = true
    }

    /** Opens the result screen for [request]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun showResultScreen(request: RequestParams3, offline: Boolean) {
        withContext(Dispatchers.Main, ShowResultScreenContinuation(request, offline, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    companion object {
        const val KEY_START = "connectionStartLocationSelection"
        const val KEY_TARGET = "connectionTargetLocationSelection"
        const val KEY_VIAS = "connectionViaEdit"
    }
}
