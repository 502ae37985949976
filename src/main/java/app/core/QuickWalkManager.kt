package app.core

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import de.talnolor.utils.CurrentPositionResolver
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

class QuickWalkManager(
    activity: FragmentActivity,
    private val activityResultLauncher: ActivityResultLauncher<Array<String?>?>,
    private val mapViewModel: MapViewModel
) {
    private val activity: ComponentActivity = activity
    private var requestJob: QuickWalkRequestJob? = null

    /**
     * Resolves the current position, searches a connection from it to destination and shows the
     * first result on the map; run blocks its thread until one of the callbacks counts down the
     * latch.
     */
    class QuickWalkRequestJob(
        private val activity: ComponentActivity,
        private val destination: Location,
        private val mapViewModel: MapViewModel,
        activityResultLauncher: ActivityResultLauncher<Array<String?>?>
    ) : ConnectionListObserver(), Runnable, ErrorCallback {
        /**
         * Dialogs are turned off, so failures reach the user only through mapViewModel messages;
         * this job receives the location and error callbacks.
         */
        private val positionResolver: CurrentPositionResolver =
            CurrentPositionResolver(
                activity,
                activityResultLauncher,
                ActivityPermissionHelper(activity),
                this,
                0
            )
                .setShowWaitDialog(false)
                .setShowErrorDialog(false)
        private var task: ConnectionSearchTask? = null
        /**
         * Once set, later location or connection callbacks skip their work and only release the
         * latch.
         */
        var finished: Boolean = false
        /**
         * A count of one: the first countDown from any callback lets run finish, and further calls
         * have no effect.
         */
        private val latch = CountDownLatch(1)

        override fun onLocationReceived(location: Location?, requestId: Int) {
            // No position: report the error and release run without searching.
            if (location == null) {
                mapViewModel.showMessage(R.string.haf_map_notification_quick_walk_error)
                latch.countDown()
            } else if (!finished) {
                // Query from the received location to destination, timed with a new MyCalendar.
                val query = RequestParams3(
                    location,
                    destination,
                    MyCalendar()
                )
                query.requestTag = "RQ_QUICK_WALK"
                val hciConnectionDataSource: ConnectionSearchService
                // The offline search method uses the offline source; every other method uses the
                // HCI source.
                if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.OFFLINE) {
                    hciConnectionDataSource = OfflineConnectionDataSource(activity)
                } else {
                    hciConnectionDataSource = HciConnectionDataSource(activity)
                }
                this.task = ConnectionSearchTask(hciConnectionDataSource, query)
                // Registered before start so this job receives the search's notifications.
                task!!.addObserver(this)
                task!!.start()
            } else {
                latch.countDown()
            }
        }

        override fun onError(errorResult: EventsResponse) {
            latch.countDown()
            mapViewModel.showMessage(R.string.haf_map_notification_quick_walk_error)
        }

        override fun onConnectionsChanged(
            action: ConnectionListActions.ConnectionListAction?,
            state: ConnectionListState?
        ) {
            if (!finished) {
                // Only a SEARCH action with at least one connection updates the map; other actions
                // still release the latch below.
                if (action == ConnectionListActions.ConnectionListAction.SEARCH &&
                    state != null && state.count > 0
                ) {
                    // Clears the current selection, then adds the first connection asynchronously
                    // and zooms to it once mapData arrives.
                    mapViewModel.select(null)
                    val con = state.getConnection(0)
                    GisScope.launch {
                        val mapData: MapData? = mapViewModel.addToMapAsync(con).await()

                        if (mapData != null) {
                            mapViewModel.zoom(mapData)
                        }
                    }

                    // Shows the first section, if any, right away without waiting for the
                    // asynchronous add.
                    if (con != null && !con.sections.isEmpty()) {
                        mapViewModel.showConnectionSection(
                            con,
                            con.sections[0],
                            showContaminatedSections = true,
                            showAddon = true,
                            centerMap = true
                        )
                    }
                }
            }
            // Any notification, even a non-matching action, ends run.
            latch.countDown()
        }

        override fun onCancel() {
            latch.countDown()
        }

        override fun run() {
            mapViewModel.setLoading(true)
            positionResolver.startOnNewThread()
            try {
                // Blocks until a location failure, an error, a connection update or a cancel.
                latch.await()
            } catch (e: InterruptedException) {
                // On interruption, cancels the search if one was started.
                if (task != null) {
                    task!!.job.cancel()
                }
            } finally {
                // The loading indicator is cleared on every exit path.
                mapViewModel.setLoading(false)
            }
        }
    }
}
