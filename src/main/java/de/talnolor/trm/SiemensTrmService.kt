/*
 * Implements TrmService by forwarding to the Trm SDK singleton. Banners get TrmExtParams built
 * either from one location mapped by its type or from a route of geo points. The single-location
 * addBanner also attaches a copy of the temporary parameters, which are filled by setTempParam and
 * emptied by clearTempParams. init wires the ticketing and tracking bridges and keeps the
 * take-me-there locations in step with a LiveData. The loyalty and fragment members do nothing or
 * return null.
 */
package de.talnolor.trm

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.ticketing.TicketEosConnector
import app.core.Initializer
import app.core.TrmConfig
import app.core.TrmTrackingAdapter
import java.util.Locale

class SiemensTrmService : TrmService {

    private val trm: Trm = Trm.getInstance()
    /**
     * Changed by setTempParam and clearTempParams and read only by the single-location addBanner;
     * values may be null.
     */
    private val tempParams = HashMap<String, String?>()

    override fun addBanner(
        activity: Activity,
        container: ViewGroup,
        position: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        val params = TrmExtParams().also {
            val latLng = location?.geoPoint?.let { x ->
                LatLng(x.latitude, x.longitude)
            }
            // Without a geo point no location is set, but the temp params are still attached.
            if (latLng != null) {
                // Location types other than the three listed add no location.
                when (locationType) {
                    TrmLocationType.HOME -> it.setHomeLocation(latLng)
                    TrmLocationType.DEPARTURE-> it.setBoardLocation(latLng)
                    TrmLocationType.DESTINATION -> it.setDestination(latLng)
                    else -> {}
                }
            }
            // A copy, so later setTempParam or clearTempParams calls do not alter params already
            // handed to the SDK.
            it.setExternalTemporaryParameters(HashMap(tempParams))
        }
        trm.campaignBannerHelper.getBanner(
            position.trmFormat(),
            Locale.getDefault().language,
            container,
            -1,
            params,
            true,
            activity
        )
    }

    override fun showPopup(
        activity: Activity,
        position: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        // No container or ext params are passed, and locationType and location are not used.
        trm.campaignBannerHelper.getBanner(
            position.trmFormat(),
            Locale.getDefault().language,
            null,
            activity)
    }

    override fun addBanner(
        activity: Activity, container: ViewGroup, position: TrmBannerPosition, locations: List<GeoPoint>
    ) {
        val params = TrmExtParams().also {
            // The whole list becomes one route inside a one-element list of routes.
            it.setRoutes(listOf(locations.map { LatLng(it.latitude, it.longitude) }))
        }
        trm.campaignBannerHelper.getBanner(
            position.trmFormat(),
            Locale.getDefault().language,
            container,
            -1,
            params,
            true,
            activity
        )
    }

    override fun addLoyaltyBanner(context: Context, container: ViewGroup) {
        // not available on Siemens
    }

    override fun callCampaignsActivity(
        context: Context,
        takeMeThereCurrent: Map<String, String>,
        title: String,
    ) {
        trm.campaignConfig.apply {
            activityLabel = title
            setShowShowcases(false)
            setShowFilterSort(true)
            setShowNearby(true)
            setShowMap(true)
            isActivityIsRoot = true
            activityPackageName = context.packageName
            // The caller's locations are set only around Initializer.initialize() and are cleared
            // again before the feature instance starts.
            updateTakeMeThereLocations(takeMeThereCurrent)
            Initializer.initialize()
            updateTakeMeThereLocations(emptyMap())
            trm.startFeatureInstance(featureInstance, context)
        }
    }

    override fun callLoyaltyActivity(context: Context) {
        // not available on Siemens
    }

    override fun clearTempParams() {
        tempParams.clear()
    }

    override fun getTrmFragment(context: Context, position: String): Fragment? {
        // not available on Siemens
        return null
    }

    override fun init(
        context: Context,
        connector: TicketEosConnector?,
        takeMeThereLive: LiveData<Map<String, String>>,
        takeMeThereCurrent: Map<String, String>,
        tracker: TrmConfig
    ) {
        trm.init(context)
        trm.setTicketingBridge(TicketingBridge(context, connector))
        trm.setTrackingBridge(TrmTrackingAdapter(tracker))
        // Seeds the SDK with the current map before the live updates are attached.
        trm.updateTakeMeThereLocations(takeMeThereCurrent)
        // observeForever has no lifecycle owner and is never removed here, so updates keep flowing
        // for as long as the LiveData lives; LiveData requires this call on the main thread.
        takeMeThereLive.observeForever {
            trm.updateTakeMeThereLocations(it)
        }
    }

    override fun onAppClosed(context: Context) {
        trm.onAppClosed(context)
    }

    override fun onFirebaseMessageReceived(context: Context, data: Map<String, String>) {
        // Both Firebase callbacks are passed straight to the SDK handler without filtering.
        TrmFirebaseHandler.onMessageReceived(context, data)
    }

    override fun onNewFirebaseToken(context: Context, token: String?) {
        TrmFirebaseHandler.onNewToken(context, token)
    }

    override fun setTempParam(key: String, value: String?) {
        tempParams[key] = value
    }
}
