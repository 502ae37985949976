/*
 * Runs push alert work. It pauses or resumes an alert on the server and records the pause limit on
 * the device. It also subscribes an alert, reporting start, completion or an error text to a
 * listener. Work runs in a given coroutine scope, either a screen's lifecycle scope or a fresh IO
 * scope. Coroutine cancellation is rethrown rather than turned into a failure.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.data.push.RunSuspendContinuation
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PushSubscriptionManager(
	val context: Context,
	private val scope: CoroutineScope,
) {

	/**
	 * Shared by every subscribeAbo call on this instance, so a newer call cancels an older one
	 * still running.
	 */
	@JvmField
	val runner = ControlledRunner<Unit>()

	constructor(context: Context, lifecycleOwner: LifecycleOwner)
			: this(context, lifecycleOwner.lifecycleScope)

	/** For work outside a screen (a receiver's worker). */
	constructor(context: Context) : this(context, CoroutineScope(SupervisorJob() + Dispatchers.IO))

	sealed class PauseResult {
		object Success : PauseResult()
		class Failure(val text: CharSequence?) : PauseResult()
	}

	/**
	 * Pauses the interval alert [sid] for today on the server ([activate] false: makes it active
	 * again), then keeps the pause on the device: with [autoWakeUp] it ends at midnight.
	 */
	suspend fun pauseSubscription(sid: String, activate: Boolean, autoWakeUp: Boolean): PauseResult {
		return try {
			val userId = PushRegistrationHandler.getInstance().getUserId(context)
			haf.TalnolorSubscriptionRequest.pauseSubscription(context, userId, sid, activate, true)
			val today = MyCalendar()
			// Only pausing with autoWakeUp stores a limit, built from the next day number with 0
			// as the second argument. Every other case clears the limit to null.
			PushAboManager.instance.setPauseLimit(sid, if (activate && autoWakeUp) MyCalendar(today.getDaysInt() + 1, 0) else null)
			PauseResult.Success
		} catch (e: Exception) {
			if (e is CancellationException) {
				throw e
			}
			PauseResult.Failure((e as? TalnolorException)?.errorText ?: e.message)
		}
	}

	fun subscribeAbo(abo: PushAbo, callback: TextLoadListener) {
		scope.launch(Dispatchers.Main) {
			runner.cancelPreviousThenRun {
				callback.onStart()
				try {
					// Only connection alerts that already have a non-empty id get the navigation
					// flag cleared.
					if (!TextUtils.isEmpty(abo.id) && abo is ConnectionPushAbo) {
						abo.isNavigationAbo = false
					}
					val operation = SubscribeAboOperation(
						this@PushSubscriptionManager, abo,
						null
					)
					withContext(Dispatchers.IO) {
						RunSuspendContinuation(
							operation,
							null
						)
					}
					callback.onComplete()
				} catch (e: Exception) {
					if (e is CancellationException) {
						throw e
					}
					callback.onText(
						when {
							e is TalnolorException -> {
								e.errorText
							}

							e.isRetryable() -> {
								ErrorMessageFormatter.formatErrorForOutput(context, e)
							}

							else -> {
								context.getString(R.string.haf_error_push_unknown)
							}
						}
					)
				}
			}
		}
	}
}
