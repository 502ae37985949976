/*
 * Defines a menu entry that opens the inbox activity of the Trm SDK singleton, using the entry's
 * own news title string as the inbox title.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import com.siemens.sdk.flow.Trm
import de.talnolor.android.R

object VBNTrmNews : DefaultNavigationAction("vbn.trmnews", R.string.haf_vbn_nav_title_trm_news, R.drawable.haf_menu_rss) {

    override fun execute(activity: Activity) {
        val trm = Trm.getInstance()
        val inboxHelper = trm.inboxHelper
        inboxHelper.startInboxActivity(activity, activity.getString(R.string.haf_vbn_nav_title_trm_news))
    }

}
