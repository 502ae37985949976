package de.talnolor.app.permission

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.core.PermissionRationaleDialog
import app.core.RationaleCallback
import de.talnolor.android.R
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    @Test
    fun onlyFineLocationCountsAndTheRationaleExplainsWhatIsMissing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val checker = LocationPermissionChecker(activity)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(checker.isCoarseLocationGranted)
        assertFalse(checker.areAllPermissionsGranted())

        // the system says the user declined before: the app explains first, then asks again
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val rationale = PermissionRationaleDialog(activity)
        val result = checker.checkManagedPermissions()
        assertTrue(rationale.shouldShowRationale(result))
        val answer = Channel<Boolean>(1)
        rationale.showRationale(result, RationaleCallback(answer))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.haf_permission_location_rationale_title) + ": " + activity.getString(R.string.haf_permission_location_rationale), text)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answer.tryReceive().getOrNull()!!)

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(checker.areAllPermissionsGranted())
        assertFalse(rationale.shouldShowRationale(checker.checkManagedPermissions()))
    }
}
