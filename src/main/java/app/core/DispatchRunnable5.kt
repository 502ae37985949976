/*
 * Packs four deferred UI actions into one Runnable. The integer given at construction picks the
 * branch, and dispatchReceiver is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException only when run executes. The actions show a push-failure toast after
 * making sure a screen is shown, reload a web view, show the GPS-off dialog, or open web ticketing
 * from settings.
 */
package app.core

import de.talnolor.android.DeepLinkHandler
import de.talnolor.android.R
import de.talnolor.positioning.showGpsOffDialog
import de.talnolor.utils.UiUtils

// Runs one of several deferred actions, selected by dispatchSwitch.
class DispatchRunnable5(val dispatchReceiver: Any, val dispatchSwitch: Int) : Runnable {

    override fun run() {
        // Only 0, 1 and 2 are matched explicitly; any other value, negatives included, takes the
        // settings branch.
        when (dispatchSwitch) {
            0 -> {
                val dispatchReceiver = dispatchReceiver as DeepLinkHandler
                val navigation = dispatchReceiver.navigationStack
                // A default stack is opened only when no screen is current; if none is found, the
                // toast still appears.
                if (navigation.currentScreen() == null) {
                    navigation.findDefaultStack()?.let { navigation.navigateTo(it) }
                }
                UiUtils.showToast(dispatchReceiver.context, R.string.haf_push_load_failed)
            }

            1 -> {
                val dispatchReceiver = dispatchReceiver as WebViewFragment
                // Nothing reloads when the web view is null.
                dispatchReceiver.webView?.reload()
            }

            2 -> {
                val dispatchReceiver = dispatchReceiver as GpsMonitor.GpsOffDialogOwner
                dispatchReceiver.monitor.context.showGpsOffDialog()
            }

            else -> {
                val dispatchReceiver = dispatchReceiver as SettingsFragment
                // Tracking runs before the URL is built, so the press is recorded even if the
                // later !! throws.
                SettingsFragment.trackSettingsPress("ticket-settings")
                val fragmentNavigation = FragmentNavigation.of(dispatchReceiver)
                // The !! makes run throw if WebTicketingScreen.createInstance returns null.
                val request = WebTicketingScreen.createInstance(UrlParamBuilder.buildUrl(AppSettings.instance.context,
                    AppSettings.instance.getString("TICKETING_WEB_SETTING_URL", "")),
                    "",
                    "",
                    "",
                    null,
                    null,
                    false)!!
                fragmentNavigation.show(request, 7)
            }
        }
    }
}
