/*
 * Runs one of three tasks chosen by kind, casting target and argument to the types that task
 * needs. Kind 0 builds and shows a deep-link dialog. Kind 1 loads a map style over HTTP. Any other
 * kind stores a push subscription and navigates to the subscription list. A target or argument of
 * the wrong type makes the cast throw when run. The map-style task waits for its HTTP load on the
 * running thread and passes follow-up work to the main thread.
 */
package app.core

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.DeepLinkHandler
import de.talnolor.app.dataflow.identityHashHex
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.AppUtils
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * This runnable runs one of several tasks on [target] with [argument].
 * The task to run is chosen by [kind].
 */
class TaskRunner(
    private val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            SHOW_DEEP_LINK_DIALOG -> {
                val handler = target as DeepLinkHandler
                val builder = argument as AlertDialog.Builder
                val dialog = builder.create()
                // The dialog is stored on the handler before it is shown, so the handler holds the
                // instance that is on screen.
                handler.dialog = dialog
                dialog.show()
            }
            LOAD_MAP_STYLE -> {
                val loader = target as MapStyleLoader
                val path = argument as String?
                val mapViewModel: MapViewModel = loader.mapViewModel
                // Loading is set before the request and cleared in finally, so it ends whether the
                // load succeeds or throws.
                mapViewModel.setLoading(true)
                try {
                    val url = UrlResolver.resolve(loader.endpoint, path)
                    val bytes = HttpLoader.load(url, TalnolorDataTypes.HttpMethod.GET, null, null)
                    val json = JSONObject(String(bytes, StandardCharsets.UTF_8))
                    loader.style = json.optString("style", null)
                    loader.ld = json.optString("ld", null)
                    loader.applyStyle(json)
                    // A ready loader is applied on the main thread. Otherwise the style data is
                    // replaced with a fresh instance, and the previous data goes to the UI thread
                    // in DeferredRunnable kind 1.
                    if (loader.isReady()) {
                        Handler(Looper.getMainLooper()).post(MapStyleRunnable(loader, 0))
                    } else {
                        val previous = loader.styleData
                        loader.styleData = loader.StyleData()
                        AppUtils.runOnUiThread(DeferredRunnable(1, loader, previous))
                    }
                    // pending is cleared only after a successful load and parse; an exception
                    // leaves it unchanged.
                    loader.pending = false
                } catch (e: Exception) {
                    // a failed load is ignored
                } finally {
                    mapViewModel.setLoading(false)
                }
            }
            else -> {
                val fragment = target as SubscriptionsFragment
                val pushAbo = argument as PushAbo
                // The subscription is stored before navigation, so the list screen opens with it
                // already saved.
                fragment.aboManager.storeAbo(pushAbo, false)
                val screen = SubscriptionListScreen.create(
                    identityHashHex(fragment),
                    "pushSubscriptionListScreen.subscriptionComplete"
                )
                NavigationHelper.getNavigation(fragment).navigate(screen, Push, 7)
            }
        }
    }

    companion object {
        private const val LOAD_MAP_STYLE = 1
        private const val SHOW_DEEP_LINK_DIALOG = 0
    }
}
