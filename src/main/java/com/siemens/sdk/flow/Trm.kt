/*
 * Keeps one process-wide Trm, created when the companion is loaded, which owns the campaign
 * config, the banner and inbox helpers, the two bridges and a set of take-me-there locations. init
 * should run before api: it sets up Utils and fills the server address that api hands to
 * RetrofitClient. The bridges and locations change only through their setters, each of which
 * replaces the old value.
 */
package com.siemens.sdk.flow

import android.content.Context
import android.content.Intent
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.MainConfig

/**
 * Entry point of the TRM library: set up once with init, then gives the banner helper, the inbox
 * and the campaigns screen.
 */
class Trm private constructor() {
    /**
     * One config for the whole process; the app changes it in place and startFeatureInstance reads
     * it as it stands.
     */
    val campaignConfig = CampaignConfig()
    /**
     * The helper gets this instance so that its requests go through api.
     */
    val campaignBannerHelper = CampaignBannerHelper(this)
    val inboxHelper = InboxHelper()
    var ticketingBridge: TrmTicketingBridge? = null
        private set
    var trackingBridge: TrmTrackingBridge? = null
        private set
    /**
     * Separate from the map in campaignConfig; updateTakeMeThereLocations below fills only this
     * one.
     */
    var takeMeThereLocations: Map<String, String> = emptyMap()
        private set

    companion object {
        private val INSTANCE = Trm()

        @JvmStatic
        fun getInstance(): Trm = INSTANCE
    }

    /**
     * Reads the server address from the app's TRM_SERVER_URL setting unless one is set already.
     */
    fun init(context: Context) {
        Utils.getInstance().init(context)
        val libConst = LibConst.getInstance()
        // An address set before init is kept; only a still null address takes the setting, and a
        // missing setting makes it empty.
        if (libConst.BASE_URL_LOY == null) {
            libConst.BASE_URL_LOY = MainConfig.getInstance().getString("TRM_SERVER_URL", "")
        }
    }

    /**
     * Uses the address as it stands at the call, which is still null if init has not run and
     * nothing else set it.
     */
    fun api(context: Context): TrmApi = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi

    fun setTicketingBridge(bridge: TrmTicketingBridge) {
        ticketingBridge = bridge
    }

    fun setTrackingBridge(bridge: TrmTrackingBridge) {
        trackingBridge = bridge
    }

    fun updateTakeMeThereLocations(locations: Map<String, String>) {
        // Copied, so later changes to the caller's map do not show here.
        takeMeThereLocations = HashMap(locations)
    }

    fun onAppClosed(context: Context) {
        // Reads prefs from the Utils that init returns, so Utils is set up before the closing time
        // in milliseconds is stored under last_closed.
        Utils.getInstance().init(context).prefs.edit().putLong("last_closed", System.currentTimeMillis()).apply()
    }

    /**
     * Opens the screen of a feature (campaigns) with the current campaignConfig.
     */
    fun startFeatureInstance(featureInstance: Int, context: Context) {
        // NEW_TASK lets this start from any Context, not only from an activity.
        val intent = Intent(context, CampaignsActivity::class.java)
            .putExtra(CampaignsActivity.EXTRA_TITLE, campaignConfig.activityLabel)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // For a root screen the existing task is cleared first, so going back from it leaves the
        // app instead of returning to earlier screens.
        if (campaignConfig.isActivityIsRoot) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
