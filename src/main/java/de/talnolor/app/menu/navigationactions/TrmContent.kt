/*
 * Defines a menu entry that opens the TRM service's campaigns screen, passing locations derived
 * from the location history and the entry's title text.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.trm.TrmService
import app.core.TrmCampaigns

object TrmContent : DefaultNavigationAction("trm_content", R.string.haf_nav_title_trm_content) {

    override fun execute(activity: Activity) {
        val campaignsService: TrmService? = TrmCampaigns.getService()
        // If getService returns null, the entry does nothing and opens no screen.
        campaignsService?.callCampaignsActivity(
            activity,
            TrmCampaigns.campaignLocations(History.getLocationHistory().items),
            activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_content)
        )
    }

}
