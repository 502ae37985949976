/*
 * Launches the app against an HciStubServer and follows the first tap on the start field through
 * the location permission flow: rationale dialog, permission request, then grant. Robolectric
 * shadows script the device's side, setting the rationale flag, enabling GPS and granting the
 * permission. They also read back what the app did: the permissions it requested and the location
 * listeners it registered. startServer points HCI_URL at a fresh stub before each test, and
 * stopServer clears the setting and stops that stub afterwards.
 */
package de.talnolor.app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.ConfigInitializer
import app.core.LocationSearchFragment
import de.talnolor.android.R
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import hci.HciStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first location search of the launcher's planner explains the location permission, asks for it, and uses the position once granted. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    private lateinit var server: HciStubServer

    @Before
    fun startServer() {
        server = HciStubServer.start()
        // This is set before launch() so that the searches the launched app makes go to this stub.
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun stopServer() {
        // Resets the shared setting so later tests don't inherit this stub's address.
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    @Test
    fun theFirstLocationSearchExplainsAndAsksForTheLocationAndThenUsesIt() {
        val controller = launch()
        val app = controller.get()
        // the user declined before, so the app explains first
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        app.findViewById<View>(R.id.input_start)!!.performClick()
        // The tap opens the search asynchronously; awaitValue turns the main looper until the cast
        // to LocationSearchFragment succeeds.
        val search = awaitValue { app.viewNavigation!!.mainContainerFragment as? LocationSearchFragment }
        val dialog = awaitValue { ShadowDialog.getLatestDialog() as? AlertDialog }
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The dialog's message is the rationale title and the rationale text joined by ": ".
        assertEquals(app.getString(R.string.haf_permission_location_rationale_title) + ": " + app.getString(R.string.haf_permission_location_rationale), text)
        assertFalse(search.permissionChecker.areAllPermissionsGranted())
        // Dismissing the rationale is what leads to the permission request. Until then
        // lastRequestedPermission stays null, and awaitValue waits that out.
        dialog.dismiss()
        val asked = awaitValue { shadowOf(app).lastRequestedPermission }
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)

        // without the permission the search asks the device for no position; granted, it does
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // There are no listeners before the grant, even with GPS enabled, so the missing
        // permission alone keeps the search from asking for a position.
        assertTrue(shadowOf(manager).locationUpdateListeners.isEmpty())
        shadowOf(app.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not answer the request by itself, so the test hands the result back
        // with the recorded request code and GRANTED for every permission asked.
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(search.permissionChecker.areAllPermissionsGranted())
        // Exactly one listener after the grant, against none before it.
        assertEquals(1, shadowOf(manager).locationUpdateListeners.size)
        // launch() leaves the activity resumed, so the test tears it down itself.
        controller.pause().stop().destroy()
    }
}
