package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.trm.TrmService
import java.lang.ref.WeakReference

/**
 * The campaign containers of the main activity (above and below the screens).
 */
object TrmCampaigns {
    /** A screen placement that shows no campaigns: both containers are hidden. */
    const val HIDE_CONTAINERS = 0

    /** The module id the campaigns service is registered under in the [ServiceLocator]. */
    const val MODULE_ID = 4

    private var top: WeakReference<ViewGroup>? = null
    private var bottom: WeakReference<ViewGroup>? = null

    @JvmStatic
    fun bindContainers(top: ViewGroup?, bottom: ViewGroup?) {
        this.top = top?.let { WeakReference(it) }
        this.bottom = bottom?.let { WeakReference(it) }
    }

    /**
     * Shows the bound containers again for a screen whose [state] does not hide them, with the
     * campaign banners for the screen's place (a [RawActionMenuState]'s location) in them.
     */
    @JvmStatic
    fun showContainers(state: ActionMenuState, activity: Activity) {
        if (state.placement != HIDE_CONTAINERS) {
            val place = state as? RawActionMenuState
            top?.get()?.let { it.visibility = View.VISIBLE; addBanner(activity, it, TrmBannerPosition.TOP, place) }
            bottom?.get()?.let { it.visibility = View.VISIBLE; addBanner(activity, it, TrmBannerPosition.BOTTOM, place) }
        }
    }

    private fun addBanner(activity: Activity, container: ViewGroup, position: TrmBannerPosition, place: RawActionMenuState?) {
        getTrmService()?.addBanner(activity, container, position, place?.locationType ?: TrmLocationType.NONE, place?.location)
    }

    @JvmStatic
    fun getTrmService(): TrmService? = ServiceLocator.find(TrmService::class.java)

    @JvmStatic
    fun getService(): TrmService? = getTrmService()

    /**
     * The user's recent places as the campaigns take them ("take me there"): each location's name
     * with its coordinates as "latitude,longitude"; places without coordinates are left out.
     */
    @JvmStatic
    fun campaignLocations(items: List<HistoryItem<SmartLocation>>): Map<String, String> =
        items.mapNotNull { item ->
            val location = item.data.location
            location.geoPoint?.let { location.name to "${it.latitude},${it.longitude}" }
        }.toMap()
}
