package testing

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stand-in (Robolectric shadow) for Google Play services' fused location client, which never
 * answers under Robolectric (no Play services). Its implementation class is obfuscated, so the
 * seam is the public factory [LocationServices.getFusedLocationProviderClient]: the client it
 * hands out answers getLastLocation (the only call the screens make) with the newest last known
 * position of Robolectric's ShadowLocationManager, which the test sets. Apply it with
 * `@Config(shadows = [FusedLocationStandIn::class])`.
 */
@Implements(LocationServices::class)
class FusedLocationStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        private fun client(context: Context) = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name != "getLastLocation") throw UnsupportedOperationException(method.name)
            val locations = context.getSystemService(LocationManager::class.java)
            Tasks.forResult<Location?>(locations.allProviders.mapNotNull { locations.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } as FusedLocationProviderClient
    }
}
