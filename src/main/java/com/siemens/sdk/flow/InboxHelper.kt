package com.siemens.sdk.flow

import android.app.Activity
import android.content.Intent
import com.siemens.sdk.flow.trm.CampaignsActivity

/**
 * The news inbox: the campaign contents of the user, newest first.
 */
class InboxHelper {
    fun startInboxActivity(activity: Activity, title: String) {
        activity.startActivity(
            Intent(activity, CampaignsActivity::class.java)
                .putExtra(CampaignsActivity.EXTRA_TITLE, title)
                .putExtra(CampaignsActivity.EXTRA_INBOX, true)
        )
    }
}
