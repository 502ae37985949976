package app.core

import android.content.Context
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text

/** Snoozes a push abo for the rest of today on the server, or makes it active again, and keeps the pause on the device. */
class AboPauseRequester(private val context: Context) {

    sealed class Result {
        object Success : Result()
        class Error(val text: Text) : Result()
    }

    /** [today]: the request comes from the abo itself (a single subscription), not from the channel's global pause. */
    suspend fun pause(aboId: String, pause: Boolean, today: Boolean): Result? {
        return try {
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            haf.TalnolorSubscriptionRequest.pauseSubscription(context, userId, aboId, pause, today)
            PushAboManager.setPauseLimit(aboId, if (pause) MyCalendar().addDays(1).withTime(0) else null)
            Result.Success
        } catch (e: TalnolorException) {
            Result.Error(Text.FromString(e.errorText ?: ""))
        }
    }
}
