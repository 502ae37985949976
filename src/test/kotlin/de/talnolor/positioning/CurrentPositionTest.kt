/*
 * Checks the device position path with the location permission granted and GPS enabled on
 * Robolectric's location manager. currentPositionFlow has to emit a simulated fix. A single
 * request through PlatformLocationService that gets no fix has to report its timeout on the main
 * thread.
 */
package de.talnolor.positioning

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.core.LocationRequest3
import app.core.PlatformLocationServiceFactory
import de.talnolor.main.awaitValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The current position comes from the device's location manager once the location permission is granted. */
@RunWith(RobolectricTestRunner::class)
class CurrentPositionTest {
    @Test
    fun currentPositionFlowGivesTheDeviceFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var found: GeoPositioning? = null
        // Dispatchers.Unconfined starts collecting at once on this thread, so the flow is
        // collecting before the fix is simulated; first() takes one emission and then ends the
        // collection.
        CoroutineScope(Dispatchers.Unconfined).launch { found = currentPositionFlow(app).first() }
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.0833
            longitude = 8.8
            time = System.currentTimeMillis()
        })
        // Runs the work queued on the main looper before found is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(53.0833 to 8.8, found!!.location.latitude to found!!.location.longitude)
    }

    /** A single fix not found in time is told as a timeout on the main thread, as the fixes are. */
    @Test
    fun aSingleFixNotFoundInTimeTimesOutOnTheMainThread() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var timedOutOn: Thread? = null
        // The callback records only the thread that onTimeout runs on; found fixes and errors are
        // ignored.
        PlatformLocationServiceFactory.PlatformLocationService(app).requestLocation(LocationRequest3(object : LocationCallback {
            override fun onLocationFound(geoPositioning: GeoPositioning) {}
            override fun onTimeout() { timedOutOn = Thread.currentThread() }
            override fun onError(error: LocationCallback.LocationError) {}
        }).apply { timeout = 50 })
        // No fix is simulated, so only the 50 ms timeout sets timedOutOn, and its thread is
        // compared with the main looper's.
        assertEquals(Looper.getMainLooper().thread, awaitValue { timedOutOn })
    }
}
