/*
 * Android fragment for the home screen, hosting module views from HomeModuleAdapter in a list
 * inside an optional swipe-refresh layout. Attaching registers it as a listener on a globally
 * shared view model and may add an edit action; creating the view wires the adapter, child
 * fragment managers and LiveData bindings. While resumed it keeps one location request running
 * whose results flow through LocationListener into the adapter, refreshes modules at each minute
 * boundary via a main-thread handler, and runs a timer task every 20 seconds. onPause tears these
 * down and suspends the adapter, and onResume rebuilds them, while onStart and onStop swap the
 * action bar to a custom header and back.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.home.view.HomeModuleView
import de.talnolor.home.view.PositioningListener
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import java.util.Calendar
import java.util.Date
import java.util.Timer

/**
 * Provides the home screen
 */
open class HomeFragment : ScreenFragment(), HomeViewModel.Listener {
    // Handler that runs the refresh task (#refreshTask)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onCreateView; onPause, onResume, onDestroyView and the refresh paths dereference it,
     * so they depend on the view having been created first.
     */
    lateinit var moduleAdapter: HomeModuleAdapter
    /**
     * Set only when the toolbar-image setting is on and the activity is an AppCompatActivity;
     * while null, onStart and onStop leave the action bar untouched.
     */
    var actionBar: ActionBar? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    // bitmask holding display options of action bar when entering this fragment to return to it when leaving this fragment
    var savedDisplayOptions = 0
    // periodically runs the view refresh task
    var refreshTimer: Timer? = null
    // updates the modules at the start of each minute
    var refreshTask: PeriodicUpdateTask? = null
    // contains location request and location callback
    var locationRequest: LocationRequest? = null
    // needed for binding to the location services
    var locationBindId = -1
    /**
     * Assigned in onAttach; the listener added there is removed again in onDetach so the shared
     * view model does not keep notifying a detached fragment.
     */
    lateinit var viewModel: HomeViewModel

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Global scope with a fixed key means every home screen instance shares the same view
        // model.
        viewModel = provideGlobalScopedAndroidViewModel(
            HomeViewModel::class.java,
            "HOME_SCREEN_SCOPE"
        )
        viewModel.listeners.add(this)
        hasDefaultActions = true
        // The edit action is added only when both settings, each defaulting to true, are enabled.
        if (AppSettings.instance.getBoolean(
                "HOME_SCREEN_EDITABLE",
                true
            ) && AppSettings.instance.getBoolean(
                "HOME_SCREEN_EDITOR_OPEN_VIA_ACTION",
                true
            )
        ) {
            addSimpleMenuAction(
                R.string.haf_action_edit_home_screen,
                R.drawable.haf_ic_edit_push,
                0,
                HomeScreenAction(this, 0)
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(getString(R.string.haf_nav_title_home))
        val activity = requireActivity()
        if (AppSettings.instance.getBoolean(
                "HOME_TOOLBAR_SHOW_IMAGE",
                false
            ) && activity is AppCompatActivity
        ) {
            actionBar = activity.supportActionBar
        }
        val rootView = inflater.inflate(R.layout.haf_screen_home, container, false)
        val listView = rootView.findViewById<CustomListView>(R.id.home_list)
        moduleAdapter = HomeModuleAdapter(activity, this.moduleHost(), this)
        listView?.setAdapter(moduleAdapter)
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh)
        swipeRefresh?.let { sr ->
            sr.setOnRefreshListener(HomeRefreshListener(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(sr)
            // The refresh layout stays in the hierarchy, but the pull gesture is disabled when the
            // setting is off.
            sr.isEnabled = AppSettings.instance.isSwipeRefreshEnabled()
        }
        // Modules that host child fragments need this fragment's child fragment manager and view
        // lifecycle owner; onModulesChanged repeats this for replaced module views.
        for (view in moduleAdapter.moduleViews as ArrayList<View>) {
            if (view is ChildFragmentModule) {
                (view as ChildFragmentModule).attachFragmentManager(childFragmentManager, viewLifecycleOwner)
            }
        }

        // The edit hint is clickable and visible only when editing is allowed; otherwise it is
        // hidden if the layout contains it.
        val info: View? = rootView.findViewById(R.id.view_home_module_edit_home_screen)
        if (info != null && AppSettings.instance.getBoolean(
                "HOME_SCREEN_EDITABLE",
                true
            )
        ) {
            info.setOnClickListener(EditHomeScreenClickListener(this))
            info.visibility = View.VISIBLE
        } else {
            info?.visibility = View.GONE
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the view model lives on.
        viewModel.swipeRefreshVisible.observe(viewLifecycleOwner) { visible: Boolean ->
            swipeRefresh?.let { s ->
                SwipeRefreshLayoutUtils.updateSwipeRefreshVisibility(
                    s,
                    visible
                )
            }
        }
        val text: TextView? =
            rootView.findViewById(R.id.view_home_module_edit_home_screen_description)
        BindingUtils.bindText(text, viewLifecycleOwner, viewModel.editHomeScreenDescription)
        BindingUtils.bindVisibleOrGoneOnNull(text, viewLifecycleOwner, viewModel.editHomeScreenDescription)
        return rootView
    }

    final override fun getMenuState(): ActionMenuState {
        return ActionMenuState(9)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Each module view is destroyed together with the fragment's view.
        for (module in moduleAdapter.moduleViews as ArrayList<HomeModuleView>) {
            module.destroy()
        }
    }

    final override fun onDetach() {
        super.onDetach()
        viewModel.listeners.remove(this)
    }

    final override fun onPause() {
        super.onPause()
        // The cancelled timer is dropped because a cancelled Timer cannot be scheduled again;
        // onResume creates a new one.
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
        val locationService = LocationServiceFactory.getLocationService(requireContext())
        locationRequest?.let { locationService.cancelRequest(it) }
        // Resetting the id to -1 after releasing makes the next update bind the service again.
        locationService.release(locationBindId)
        locationBindId = -1
        locationRequest = null
        // The pending minute-boundary refresh is removed so it does not run while paused.
        refreshTask?.let { handler.removeCallbacks(it) }
        moduleAdapter.setSuspended(true)
    }

    final override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "homescreen-main")
        update()
        // The first ViewRefreshTask run happens 20000 ms from now and then every 20000 ms, on the
        // Timer's own background thread rather than the main thread.
        refreshTimer = Timer()
        refreshTimer?.schedule(
            ViewRefreshTask(this),
            Date(System.currentTimeMillis() + 20000L),
            20000L
        )
        // Aligns the module refresh to the start of the next minute.
        scheduleRefresh()
    }

    final override fun onStart() {
        super.onStart()
        // The original options are saved first so onStop can restore them exactly.
        actionBar?.let { actionBar ->
            savedDisplayOptions = actionBar.displayOptions
            // Infix calls associate left, so this evaluates as (options and not SHOW_TITLE) or
            // SHOW_CUSTOM.
            actionBar.displayOptions =
                actionBar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE.inv() or ActionBar.DISPLAY_SHOW_CUSTOM  // unset DISPLAY_SHOW_TITLE from options and set DISPLAY_SHOW_CUSTOM
            actionBar.setCustomView(R.layout.haf_homescreen_header)
        }
    }

    final override fun onStop() {
        super.onStop()
        actionBar?.let { actionBar ->
            actionBar.customView = null
            actionBar.displayOptions = savedDisplayOptions
        }
    }

    final override fun onModulesChanged() {
        // pass the fragment manager to the modules again and update them
        if (isAdded && view != null) {
            for (view in moduleAdapter.moduleViews as ArrayList<View>) {
                if (view is ChildFragmentModule) {
                    (view as ChildFragmentModule).attachFragmentManager(childFragmentManager, viewLifecycleOwner)
                }
            }
            if (isResumed) {
                update()
            }
        }
    }

    /*
     * Schedules the next updating of the modules at the start of the next minute.
     */
    fun scheduleRefresh() {
        // Removing any pending copy first keeps at most one scheduled run, so repeated calls do
        // not stack refreshes; the same task object is reused.
        refreshTask?.let { handler.removeCallbacks(it) }
        if (refreshTask == null) {
            refreshTask = PeriodicUpdateTask()
        }
        // Example: at second 45 the delay is (60 - 45) * 1000 = 15000 ms; at second 0 it is a full
        // 60000 ms.
        val delayMs =
            (60 - MyCalendar().get(Calendar.SECOND)) * 1000L
        handler.postDelayed(refreshTask!!, delayMs)
    }

    /*
     * Calls each ModuleRefreshable to update its content and schedules the next run.
     */
    inner class PeriodicUpdateTask : Runnable {
        /**
         * Runs on the main looper and reschedules itself, forming a once-per-minute loop until
         * onPause removes it.
         */
        override fun run() {
            for (view in moduleAdapter.moduleViews as ArrayList<View>) {
                if (view is ModuleRefreshable) {
                    (view as ModuleRefreshable).refresh()
                }
            }
            scheduleRefresh()
        }
    }

    /*
     * Passes the results of the location request on to the module adapter.
     */
    inner class LocationListener : LocationCallback {

        var lastFixTime: Long = 0

        var isFirstFix = true

        override fun onLocationFound(positioning: GeoPositioning) {
            // Fixes arriving within 1000 ms of the last forwarded fix are dropped; the first fix
            // always passes because lastFixTime starts at 0.
            if (System.currentTimeMillis() - lastFixTime > 1000) {
                moduleAdapter.updatePositioning(
                    positioning,
                    PositioningListener.PositioningState.FOUND,
                    isFirstFix
                )
                // isFirstFix only turns false once a fix is actually forwarded; error and timeout
                // reports pass it on without changing it.
                isFirstFix = false
                lastFixTime = System.currentTimeMillis()
            }
        }

        override fun onError(error: LocationCallback.LocationError) {
            // Only ERR_NOT_AVAILABLE maps to ERROR_NOTFOUND; every other error is reported as
            // ERROR_INACTIVE.
            if (error == LocationCallback.LocationError.ERR_NOT_AVAILABLE) {
                moduleAdapter.updatePositioning(
                    null,
                    PositioningListener.PositioningState.ERROR_NOTFOUND,
                    isFirstFix
                )
            } else {
                moduleAdapter.updatePositioning(
                    null,
                    PositioningListener.PositioningState.ERROR_INACTIVE,
                    isFirstFix
                )
            }
        }

        override fun onTimeout() {
            moduleAdapter.updatePositioning(
                null,
                PositioningListener.PositioningState.TIMEOUT,
                isFirstFix
            )
        }
    }

    @MainThread
    fun update() {
        val locationService: LocationService = LocationServiceFactory.getLocationService(
            requireContext()
        )
        // Cancelling the previous request keeps a single listener feeding the adapter, and each
        // new listener starts with a reset throttle and first-fix flag.
        locationRequest?.let { locationService.cancelRequest(it) }
        locationRequest = LocationRequest(
            LocationListener()
        ).apply { maximumLocationAge = 20000 }
        // The service is bound only once per resume; the id is kept until onPause releases it.
        if (locationBindId < 0) {
            locationBindId = locationService.bind()
        }
        locationService.requestLocation(locationRequest)
        moduleAdapter.updateModules()
        // Reverses the suspension set in onPause once the modules have been updated.
        moduleAdapter.setSuspended(false)
    }

    /** The navigation the modules open their screens with. */
    fun moduleHost(): FragmentNavigation = FragmentNavigation.of(this)

    companion object {
        const val INITIAL_INDEX = 0
    }
}
