package app.core

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services can be used on this device (0: available), from the library. */
object PlayServicesChecker {
    fun checkAvailability(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}
