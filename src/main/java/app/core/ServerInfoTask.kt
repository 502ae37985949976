/*
 * Builds a server info request from app settings, starts it in the activity's lifecycle scope, and
 * may wait for it behind a progress dialog shown after a delay. Configuration is initialized last,
 * whether or not the request has finished.
 */
package app.core

import android.text.TextUtils
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.menu.NavigationActionProvider
import kotlinx.coroutines.*
import kotlin.time.Duration.Companion.seconds

/**
 * forceReload makes the task wait for the request even if a product filter configuration file
 * already exists.
 */
class ServerInfoTask(val forceReload: Boolean) : ActivityTask(TaskPriority.SERVER_INFO_REQUEST) {
    val serverInfoKeys = "SERVER_INFO_KEYS"

    override suspend fun executeInBackground(activity: AppCompatActivity) {
        val prefs = AppSettings.instance
        val serverInfoTypes = LocationRequest2()
        if (prefs.launchCount() != 1) {
            // Force reload after first launch
            ConfigCache.current = null
            serverInfoTypes.requestConfig = true
        }
        if (prefs.contains(serverInfoKeys) && !TextUtils.isEmpty(prefs.getString(serverInfoKeys, null))) {
            // The stored value is comma-separated and each piece is added unchanged, so "a,b" adds
            // "a" and "b", and "a, b" adds " b" with its space.
            for (key in prefs.getString(serverInfoKeys, null)!!.split(",")) {
                serverInfoTypes.requestTypes.add(key)
            }
        }
        // Events are requested only when a navigation action tagged "events" exists.
        if (NavigationActionProvider.getActionByTag("events") != null) {
            serverInfoTypes.requestEvents = true
        }
        if (AppSettings.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            serverInfoTypes.requestTransportTypeLayers = true
        }
        // This setting defaults to true, while the server layer setting above defaults to false.
        if (AppSettings.instance.getBoolean("PRODUCTS_USE_SERVER_FILTER", true)) {
            serverInfoTypes.requestProductFilterConfig = true
        }

        serverInfoTypes.requestTarifs = true
        serverInfoTypes.requestAddons = true

        // the UI is blocked while the product filter configuration has to be loaded
        var progressDialogJob: Job? = null
        // Waiting is needed only when the product filter configuration is requested and is either
        // forced or not yet saved to the files directory.
        val mustBlockUi = serverInfoTypes.requestProductFilterConfig &&
                (forceReload || !activity.filesDir.resolve("product_filter_config.json").exists() )
        val lifecycleContext = activity.lifecycleScope.coroutineContext
        if (mustBlockUi) {
            // delayed job that shows a progress dialog in case a server request takes longer than expected
            progressDialogJob = CoroutineScope(lifecycleContext + Dispatchers.Main).launch {
                delay(0.5.seconds)
                val dialog = AlertDialog.Builder(activity).setCancelable(false).setView(ProgressBar(activity)).create()
                dialog.show()
                try {
                    awaitCancellation()
                } finally {
                    // Cancelling the job ends awaitCancellation, and this finally block closes the
                    // dialog.
                    dialog.dismiss()
                }
            }
        }
        // The request runs in the lifecycle scope rather than the caller's scope, so without
        // blocking this method goes straight on to initialization.
        val requestJob = CoroutineScope(lifecycleContext).launch {
            LocationProvider.requestServerInfo(activity, serverInfoTypes)
            // If this happens before the half-second delay ends, no dialog is ever shown.
            progressDialogJob?.cancel()
        }
        if (mustBlockUi) {
            // Joining ensures initialization sees the loaded product filter configuration.
            requestJob.join()
        }
        ConfigInitializer.instance.initialize(activity, true)
    }
}
