package de.talnolor.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /**
     * Opens the app named by [appId]: an intent URI ("intent:..."), a URL with a scheme, or a package
     * name. A package that is not installed opens its store page when [openStoreIfMissing] is set.
     *
     * @return true when an activity was started
     */
    @JvmStatic
    fun openAppById(context: Context, appId: String, openStoreIfMissing: Boolean): Boolean {
        val intent = when {
            appId.startsWith("intent:") -> runCatching { Intent.parseUri(appId, Intent.URI_INTENT_SCHEME) }.getOrNull()
            appId.contains(":") -> Intent(Intent.ACTION_VIEW, Uri.parse(appId))
            else -> context.packageManager.getLaunchIntentForPackage(appId)
                ?: if (openStoreIfMissing) Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")) else null
        } ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startActivityIfAvailable(context, intent)
    }

    @JvmStatic
    fun startActivityIfAvailable(context: Context, intent: Intent?): Boolean = context.startActivityIfAvailable(intent)
}
