/*
 * Sets or clears the pause limit of one push subscription and reports Success or Failure to the
 * view model. It first makes sure the subscription exists. With a pause limit, it fetches the
 * subscription details for the user and copies the first entry's pause limit into the manager.
 * Otherwise it clears the limit.
 */
package app.core

import de.talnolor.data.push.PushAboManager
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text

class SetPushPauseEndContinuation(
    private val owner: SetPushPauseEndViewModel,
    private val pushId: String,
    private val hasPauseLimit: Boolean
) {

    suspend fun setPushPauseEnd(pushAboManager: PushAboManager) : SetPushPauseEndViewModel.Result {
        // If the subscription cannot be ensured, this ends as Failure and the pause is left
        // unchanged.
        if (!pushAboManager.ensurePushSubscription(pushId)) {
            return SetPushPauseEndViewModel.Result.Failure(
                Text.FromResource(de.talnolor.android.R.string.haf_error_push_snooze_today_failed)
            )
        }
        if (hasPauseLimit) {
            // The details request takes a list, here holding only this subscription's id.
            val ids = arrayListOf(pushId)
            val userId = PushRegistrationHandler.getInstance().getUserId(owner.context)
            val res = TalnolorSubscriptionRequest.getSubscriptionDetails(owner.context, userId, ids)
            val subscriptionDetail =
                res.pushAbos.firstOrNull()
            // Missing details or a missing pause limit ends as Failure before anything is written
            // to the manager.
            if (subscriptionDetail?.pauseLimit == null) {
                return SetPushPauseEndViewModel.Result.Failure(
                    Text.FromResource(de.talnolor.android.R.string.haf_error_push_snooze_today_failed)
                )
            }
            pushAboManager.setPauseLimit(
                pushId,
                res.pushAbos[0]?.pauseLimit
            )
        } else {
            // Passing null clears any stored pause limit.
            pushAboManager.setPauseLimit(pushId, null)
        }
        return SetPushPauseEndViewModel.Result.Success
    }
}
