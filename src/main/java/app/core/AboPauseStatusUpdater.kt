/*
 * Races a pause-today request for an abo against a progress dialog, both started as async jobs in
 * the caller's scope. The request goes through the fragment's view model, and an error result
 * shows its text as a toast. The dialog is built from the fragment and abo id on the main
 * dispatcher. Once either job completes, every child job of the scope is cancelled.
 */
package app.core

import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

public class AboPauseStatusUpdater(
    private val fragment: ConnectionOverviewFragment,
    private val paused: Boolean,
    private val aboId: String
) {
    public suspend fun updateIntervalAboPauseStatus(scope: CoroutineScope): Unit {
        with(scope) {
            val onPausedDeferred = async {
                when (val result = fragment.aboViewModel.pauseAboToday(paused)) {
                    is AboPauseRequester.Result.Error -> {
                        UiUtils.showToast(
                            fragment.requireContext(),
                            result.text.get(fragment.requireContext())
                        )
                    }

                    else -> {}
                }
            }
            val progressDeferred = async {
                // Dialog construction and show() are UI work, so they run on Dispatchers.Main
                // whatever dispatcher the scope uses.
                withContext(Dispatchers.Main) {
                    ProgressDialogCoroutine(fragment, aboId).show()
                }
            }
            select<Boolean> {
                // select resumes on the first deferred to complete, so the request's result or the
                // dialog's completion decides when cancellation happens.
                onPausedDeferred.onAwait { true }
                progressDeferred.onAwait { false }
            }
            // whichever job finished first wins, the remaining one is cancelled
            scope.coroutineContext[Job]?.children?.forEach { it.cancel() }

        }
    }
}
