package app.core

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The rating reminder of [RatingReminderFeature], run on the main thread: asks the user to rate
 * the app and stores the answer. Rating or declining ends the reminders; "later" asks again
 * [REMIND_LATER_DAYS] days from now. Returns when the dialog is closed.
 */
class RatingReminderCoroutine(
    val activity: AppCompatActivity,
    val feature: RatingReminderFeature,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        suspendCancellableCoroutine { continuation ->
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.haf_rating_title)
                .setMessage(R.string.haf_rating_message)
                .setPositiveButton(R.string.haf_rating_rate) { _, _ ->
                    Webbug.trackEvent("smartratings-willrate-pressed")
                    RatingReminderFeature.saveRatingState(feature, false, null)
                    AppUtils.openPlayStoreForApp(activity, activity.packageName, true)
                }
                .setNeutralButton(R.string.haf_rating_later) { _, _ ->
                    RatingReminderFeature.saveRatingState(feature, true, MyCalendar().addDays(REMIND_LATER_DAYS))
                }
                .setNegativeButton(R.string.haf_rating_never) { _, _ ->
                    RatingReminderFeature.saveRatingState(feature, false, null)
                }
                .setOnDismissListener { if (continuation.isActive) continuation.resume(Unit) }
                .create()
            dialog.show()
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }

    companion object {
        const val REMIND_LATER_DAYS = 14
    }
}
