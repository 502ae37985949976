/*
 * Decides whether the tutorial is due, records the shown id, then on Main suspends until the
 * dialog is dismissed.
 */
package app.core

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Shows the tutorial dialog when it is enabled and the current tutorial id has not been shown yet.
 */
class TutorialTask(
    private val firstStart: Boolean
) : ActivityTask(TaskPriority.TUTORIAL) {
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        val prefs = PrefsStorage.getStoragePrefs("firststart")

        var showTutorial = AppSettings.config.getBoolean("TUTORIAL_ENABLED", false)
        // After an app update, this flag suppresses the tutorial even when it is enabled.
        if (!firstStart && AppSettings.config.getBoolean("TUTORIAL_IGNORE_APP_UPDATE", false)) {
            showTutorial = false
        }
        // A stored id equal to TUTORIAL_ID (default "1") means it was already shown; a new id
        // shows it again.
        if (prefs.contains("tutorialShown") && prefs.get("tutorialShown") == AppSettings.config.getString("TUTORIAL_ID", "1")) {
            showTutorial = false
        }

        if(showTutorial) {
            // Saved before display, so a cancelled dialog still counts as shown.
            prefs.put("tutorialShown", AppSettings.config.getString("TUTORIAL_ID", "1"))
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<DialogInterface> { cont ->
                    val dialog = TutorialDialog(activity)
                    dialog.setOnDismissListener { cont.resume(it) }
                    dialog.show()
                    // Cancelling the coroutine dismisses the dialog rather than leaving it open.
                    cont.invokeOnCancellation { dialog.dismiss() }
                }
            }
        }
    }
}
