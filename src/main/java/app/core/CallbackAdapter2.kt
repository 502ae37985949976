/*
 * Implements four listener interfaces in one class and casts target to the type each callback
 * needs. An instance only works for the callback that matches its target's type, and any other
 * callback throws a ClassCastException.
 */
package app.core

import android.view.MenuItem

import androidx.lifecycle.Observer

import com.google.android.material.navigation.NavigationView

import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.Location

/**
 * Forwards menu, connection manager and location callbacks to [target].
 */
class CallbackAdapter2(val target: Any) :
    NavigationView.OnNavigationItemSelectedListener,
    OnConnectionManagerReadyListener,
    LocationSelector.OnLocationSelectedListener,
    NearbyLocationAdapter.OnLocationClickListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Both known items start a photo flow, and every item, known or not, is reported as
        // handled.
        val menu = target as EmergencyContactPhotoMenu
        val itemId = item.itemId
        if (itemId == R.id.emergency_contact_action_camera) {
            menu.photoHandler.checkCameraPermissionTakePhotoAndCrop()
        } else if (itemId == R.id.emergency_contact_action_gallery) {
            menu.photoHandler.chooseGalleryPhotoAndCrop()
        }
        return true
    }

    /**
     * Passes the selection on, null included, and does nothing when the selector has no listener.
     */
    override fun onLocationSelected(location: Location?) {
        (target as LocationSelector).listener?.onLocationSelected(location)
    }

    /** A row of the nearby locations' list: the adapter's listener hears the tapped location. */
    override fun onLocationClick(loc: Location) {
        (target as NearbyLocationAdapter).listener?.onLocationClick(loc)
    }

    /**
     * The manager is stored and its listener registered before updateViews runs, so the views are
     * refreshed with the new manager in place.
     */
    override fun onConnectionManagerReady(manager: ConnectionManager) {
        val fragment = target as ConnectionMapFragment
        fragment.connectionManager = manager
        manager.addListener(fragment.connectionListener)
        fragment.updateViews()
        val header = fragment.headerController
        header.manager = manager
        header.actionButton.setOnClickListener(header.ActionClickListener(manager))
        // The listener is created once and kept on the header, so the started branch below
        // registers that same instance.
        manager.addListener(header.ConnectionChangeListener(manager).also { header.changeListener = it })
        header.updateHeader()
        // A header that is already started also copies the manager's current connection and
        // request params.
        if (header.isStarted) {
            manager.addListener(header.changeListener)
            header.connection = manager.connection
            header.requestParams = manager.requestParams
        }
        header.updateActionButton()
        val connection: Connection? = manager.connection
        if (connection != null) {
            fragment.showConnection(connection)
            // updateMap receives the previous displayedConnection, which is replaced only after
            // this call.
            fragment.mapViewModel.updateMap(fragment.displayedConnection, connection)
            fragment.displayedConnection = connection
        }
        val data = fragment.mapViewModel.mapUpdates
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val observer = MapUpdateObserver(fragment)
        // The observer is bound to the view lifecycle, so updates stop when the fragment's view is
        // destroyed.
        data.observe(viewLifecycleOwner, Observer(observer))
    }
}
