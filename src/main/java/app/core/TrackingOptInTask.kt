/*
 * Shows a tracking consent dialog at most until it has been answered once, and suspends the task
 * until the user chooses. The answer sets the tracking preference, switches tracking on or off,
 * and marks the dialog as completed.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.AppPrefs
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TrackingOptInTask : ActivityTask(TaskPriority.OPT_IN) {

    val trackingStore = PrefsStorage.getMap("TRACKING_CONSENT_STORAGE")
    /**
     * Any positive ID selects the simple dialog, which suppresses this one.
     */
    val useSimpleOptInDialog = AppSettings.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0) > 0
    val showTrackingDialog = AppSettings.instance.getBoolean("TRACKING_OPT_IN_DIALOG", false)

    override suspend fun executeInBackground(activity: AppCompatActivity) {
        // parseBoolean treats a missing or non-"true" value as false, so the dialog shows until
        // the completion flag is stored.
        if (!java.lang.Boolean.parseBoolean(trackingStore.get("KEY_TRACKING_DIALOG_COMPLETED")) && !useSimpleOptInDialog && showTrackingDialog) suspendCancellableCoroutine<Unit> { continuation ->
            AppUtils.runOnUiThread {
                ConsentDialog(activity) { enableTracking: Boolean ->
                    AppPrefs.getInstance().appSettingsStore.put("tracking", if (enableTracking) "1" else "0")
                    if (enableTracking) Webbug.tryEnableTracking(activity.applicationContext) else Webbug.disableTracking()

                    // Marked after the preference and tracking state are set, so later runs skip
                    // the dialog.
                    trackingStore.put("KEY_TRACKING_DIALOG_COMPLETED", "true")
                    continuation.resume(Unit)
                }.apply {
                    show()
                    // Cancelling the waiting coroutine closes the dialog.
                    continuation.invokeOnCancellation { dismiss() }
                }
            }
        }
    }
}
