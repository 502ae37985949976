/*
 * Reads the app language ISO code from resources as a string and schedules the manifest sync
 * worker with it and the refresh flag.
 */
package de.rendavia.mticket.services.sync.manifest

import android.content.Context
import de.rendavia.mticket.helper.ResourceUtils

public class ManifestSyncScheduler(private val context: Context) {

    public fun scheduleWork(forceCompleteRefresh: Boolean) {
        val appLanguageISO = ResourceUtils.getAppLanguageISO(context.resources).toString()
        ManifestSyncWorker.scheduleWork(context, forceCompleteRefresh, appLanguageISO)
    }
}
