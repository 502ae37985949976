/*
 * Shows a connection on the map under a header row. connectionListener, once added to a
 * ConnectionManager, zooms to each new connection and redraws the header. onCreateView builds the
 * title and button and hands them to HeaderController; actionButton is lateinit, so no update may
 * run before that. HeaderController keeps its own copy of the connection and request. Only its
 * ConnectionChangeListener sets that copy, and only between onStart and onStop; updateViews
 * redraws from it.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.utils.GeoUtils

/**
 * A map of the connection that a [ConnectionManager] holds: a header names the connection's start
 * and target, and its action button shows the whole connection again.
 */
class ConnectionMapFragment : MapScreen() {
    var connectionManager: ConnectionManager? = null
    var displayedConnection: Connection? = null
    val headerController = HeaderController()

    /** A new connection of the manager takes the place of the one on the map. */
    val connectionListener = ConnectionManager.Listener { manager ->
        val connection = manager.connection
        // Equality, not identity, decides here. An equal connection sent again leaves the map
        // alone, and a null one never clears it.
        if (connection != null && connection != displayedConnection) {
            showConnection(connection)
            // This runs before the assignment below, so updateMap gets the previously shown
            // connection first and the new one second.
            mapViewModel.updateMap(displayedConnection, connection)
            displayedConnection = connection
        }
        // This runs on every notification, even when the connection did not change.
        updateViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val title = TextView(context)
        // Width 0 with weight 1 lets the title fill whatever the button, at its own width, leaves
        // free.
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val actionButton = Button(context).apply { setText(R.string.haf_connection_map_show_all) }
        header.addView(actionButton)
        headerController.titleView = title
        headerController.actionButton = actionButton
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            // Height 0 with weight 1 gives the map all the height below the header.
            addView(mapView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onStart() {
        super.onStart()
        headerController.isStarted = true
    }

    override fun onStop() {
        // From here on, ConnectionChangeListener drops every change until onStart sets the flag
        // again.
        headerController.isStarted = false
        super.onStop()
    }

    /** Zooms the map to all sections of [connection]. */
    fun showConnection(connection: Connection) {
        val points = (0 until connection.sectionCount).flatMap { GeoUtils.getPointsForZoomInMap(connection.getSection(it)).toList() }
        // With no points, for example a connection without sections, the camera stays where it is.
        if (points.isNotEmpty()) mapViewModel.zoom(ZoomPositionBuilder().setIsAnimated(true).setBoundsValue(*points.toTypedArray()))
    }

    fun updateViews() {
        headerController.updateHeader()
        headerController.updateActionButton()
    }

    /** The header above the map; it follows the manager only while the screen is started. */
    inner class HeaderController {
        var manager: ConnectionManager? = null
        lateinit var actionButton: View
        var titleView: TextView? = null
        lateinit var changeListener: ConnectionManager.Listener
        var isStarted = false
        var connection: Connection? = null
        var requestParams: RequestParams3? = null

        fun updateHeader() {
            // Reads "start – target", with a missing name left empty; without a request the title
            // is blank.
            titleView?.text = requestParams?.let { "${it.start?.name.orEmpty()} – ${it.target?.name.orEmpty()}" }.orEmpty()
        }

        fun updateActionButton() {
            // This throws if called before onCreateView has set actionButton.
            actionButton.isEnabled = connection != null
        }

        inner class ActionClickListener(private val manager: ConnectionManager) : View.OnClickListener {
            override fun onClick(view: View) {
                manager.connection?.let { showConnection(it) }
            }
        }

        inner class ConnectionChangeListener(private val manager: ConnectionManager) : ConnectionManager.Listener {
            override fun onConnectionChanged(manager: ConnectionManager) {
                if (!isStarted) return
                connection = manager.connection
                requestParams = manager.requestParams
                updateHeader()
                updateActionButton()
            }
        }
    }
}
