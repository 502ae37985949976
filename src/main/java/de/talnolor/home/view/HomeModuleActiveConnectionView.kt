/*
 * Shows one connection on the home screen: the active connection from the
 * ActiveConnectionRepository, or else the first connection history entry that is not expired and
 * departs within four hours. When such a connection exists and the device is online,
 * loadConnection shows its header with a loading indicator and starts a background refresh. The
 * refresh's ConnectionResultCallback writes the refreshed connection back into the
 * active-connection repository or the history. Every outcome of that refresh, and the path without
 * a refresh, ends by posting an ActiveConnectionUiUpdate with this view and the connection,
 * possibly null, to the UI thread. The content height is set once from the width when the view is
 * first laid out.
 */
package de.talnolor.home.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.ActiveConnectionRepository
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils

import app.core.AboParams
import app.core.ActiveConnectionUiUpdate
import app.core.ConnectionListState
import app.core.ConnectionRefreshRequest
import app.core.ConnectionRequestCallback
import app.core.ConnectionUtils
import app.core.CoroutineLauncher
import app.core.GisScope
import app.core.HciConnectionDataSource
import app.core.HomeModuleLoader
import app.core.HomeModuleSizes
import app.core.OfflineConnectionDataSource
import app.core.RefreshConnectionCoroutine
import app.core.RequestError

open class HomeModuleActiveConnectionView @JvmOverloads constructor(activity: FragmentActivity) : HomeModuleView(activity, null, 0), HomeModuleLoader {
    @JvmField var contentLayout: LinearLayout? = null
    @JvmField var loadingIndicator: ProgressBar? = null
    @JvmField var headerView: ConnectionOverviewHeaderView? = null
    @JvmField var connectionView: ConnectionView? = null
    @JvmField var noContentLayout: FrameLayout? = null
    @JvmField var errorText: TextView? = null

    /**
     * Starts in the empty state: the no-content frame and the
     * haf_home_module_activeconnection_none text are visible, and the connection view stays hidden
     * until an ActiveConnectionUiUpdate changes them.
     */
    init {
        setContentLayout(R.layout.haf_view_home_module_active_connection)
        contentLayout = findViewById(R.id.home_module_favorite_connections_content)
        loadingIndicator = findViewById(R.id.favorite_connection_content_loading)
        headerView = findViewById(R.id.favorite_connection_header)
        // The header is shown without its reference time.
        headerView?.referenceTimeEnabled = false
        connectionView = findViewById(R.id.favorite_connection_content)
        connectionView?.setVisibility(View.GONE)
        noContentLayout = findViewById<View>(R.id.favorite_connection_layout_no_content) as FrameLayout?
        noContentLayout?.setVisibility(View.VISIBLE)
        errorText = findViewById<View>(R.id.favorite_connection_content_text_error) as TextView?
        if (errorText != null) {
            errorText?.setText(R.string.haf_home_module_activeconnection_none)
            errorText?.setVisibility(View.VISIBLE)
        }
    }

    final override fun loadConnection() {
        val repository: ActiveConnectionRepository = History.getActiveConnectionRepository()
        val connectionData = repository.item
        var connection: Connection? = null
        // Without an active connection, history is scanned in list order and the first entry that
        // passes the check below wins; if none passes, connection stays null.
        if (connectionData == null) {
            val items: List<HistoryItem<Connection>> = History.getConnectionHistory().items
            for (i in items.indices) {
                val item = items[i] as ConnectionHistoryItem
                // An entry passes if it is not expired and its departure is no later than now plus
                // 240 minutes, so past departures also pass. The departure is built from its
                // departure date and the time ConnectionUtils.getEffectiveTime gives for the
                // departure stop. Example: at 10:00 a departure at 13:30 passes (13:30 ≤ 14:00),
                // one at 14:30 does not.
                val valid = !item.isExpired && MyCalendar().addMinutes(240).isAfterOrEqual(item.data.departureDate.withTime(ConnectionUtils.getEffectiveTime(item.data.departureStop, true)))
                if (valid) {
                    connection = item.data
                    break
                }
            }
        } else {
            connection = connectionData.data
        }

        // refreshRequested is true only when a connection was found and the device is online,
        // which is what keeps connection!! below non-null.
        var refreshRequested = false
        if (connection != null && AppUtils.isDeviceOnline(context)) {
            refreshRequested = true
            // The offline search method refreshes from OfflineConnectionDataSource; every other
            // method uses HciConnectionDataSource.
            val dataSource = if (MainConfig.INSTANCE.searchMethod == MainConfig.SearchMethod.OFFLINE) {
                OfflineConnectionDataSource(context)
            } else {
                HciConnectionDataSource(context)
            }
            val searchApi = ConnectionRefreshRequest(dataSource, null)
            searchApi.addListener(ConnectionResultCallback(connection))
            // The refresh runs in GisScope.DEFAULT, and its result reaches this view only through
            // the ConnectionResultCallback registered above.
            CoroutineLauncher.launch(GisScope.DEFAULT, null, 0, RefreshConnectionCoroutine(searchApi, connection, null, null, null), 3)
        }

        // While the refresh runs, the connection's header and the loading indicator are shown in
        // the no-content frame, and the error text and connection view are hidden.
        if (refreshRequested) {
            if (headerView != null) {
                headerView?.setData(buildHeaderData(connection!!))
                headerView?.setVisibility(View.VISIBLE)
            }
            noContentLayout?.setVisibility(View.VISIBLE)
            loadingIndicator?.setVisibility(View.VISIBLE)
            errorText?.setVisibility(View.GONE)
            connectionView?.setVisibility(View.GONE)
        } else {
            // With no connection or no network, the UI update is posted right away with the
            // possibly null connection.
            AppUtils.runOnUiThread(ActiveConnectionUiUpdate(this, connection))
        }
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sizes the content only on the first change from zero to a non-zero width, so later
        // resizes keep the height computed then.
        if (contentLayout != null && w != 0 && oldw == 0) {
            val p: ViewGroup.LayoutParams = contentLayout?.getLayoutParams()!!
            p.height = HomeModuleSizes.heightForWidth(w, context)
            contentLayout?.setLayoutParams(p)
        }
    }

    /**
     * Holds the connection that was sent for refreshing. onCancel and onError redisplay that one,
     * while onResult's parameter shadows it, so the refreshed connection is shown instead.
     */
    inner class ConnectionResultCallback(@JvmField val connection: Connection) : ConnectionRequestCallback() {
        override fun onCancel() {
            AppUtils.runOnUiThread(ActiveConnectionUiUpdate(this@HomeModuleActiveConnectionView, connection))
        }

        override fun onResult(connection: Connection, state: ConnectionListState?) {
            val repository: ActiveConnectionRepository = History.getActiveConnectionRepository()
            // If the repository has an entry for this connection, its current item is replaced by
            // one with the old item's request, the refreshed connection and the current time.
            // Otherwise a connection stored in history is deleted and added again with the current
            // time, and a connection found in neither place is only displayed.
            if (repository.getItem(connection) is ConnectionHistoryItem) {
                val oldItem = repository.item as ConnectionHistoryItem?
                repository.put(ConnectionHistoryRepository.ConnectionData(oldItem!!.request, connection, MyCalendar()))
            } else if (History.isStored(connection)) {
                History.delete(connection, true)
                History.add(connection, MyCalendar())
            }

            AppUtils.runOnUiThread(ActiveConnectionUiUpdate(this@HomeModuleActiveConnectionView, connection))
        }

        override fun onError(error: RequestError) {
            AppUtils.runOnUiThread(ActiveConnectionUiUpdate(this@HomeModuleActiveConnectionView, connection))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Header data pairs the departure stop's own departureTime with the departure date, not
         * the effective time used for the four-hour check in loadConnection.
         */
        @JvmStatic
        fun buildHeaderData(connection: Connection): AboParams {
            val departureTime = connection.departureStop.departureTime
            val departureDate = connection.departureDate.withTime(departureTime)
            return AboParams(connection.departureStop.location, connection.arrivalStop.location, departureDate)
        }
    }
}
