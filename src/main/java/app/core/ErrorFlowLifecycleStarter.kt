/*
 * Shows a dialog for each error that reaches a collector's error flow while the owner is at least
 * started. start suspends and, through repeatOnLifecycle, collects the flow each time the
 * lifecycle enters STARTED and cancels collection when it drops below that state. Each error
 * becomes ErrorDetails from the first handler that returns a result, falling back to the
 * exception's text.
 */
package app.core

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowLifecycleStarter(
    private val owner: LifecycleOwner,
    private val collector: ErrorFlowCollector,
) {

    private class ErrorFlowEmitter(
        private val collector: ErrorFlowCollector,
    ) : FlowCollector<UiResult<*>> {

        override suspend fun emit(value: UiResult<*>) {
            if (value.isError) {
                val error = value.payload as Throwable
                // The payload is cleared once read, so the result no longer holds the throwable
                // after it is handled.
                value.payload = null

                Log.e("ErrorFlowCollector", error.toString(), error)

                val errorHandlers = collector.errorHandlers.sortedHandlers.value
                val details = errorHandlers.firstNotNullOfOrNull { it.handleException(error) }
                    ?: ErrorDetails(
                        errorMessage = error.toString(),
                        throwable = error
                    )
                val fragmentManager = collector.fragmentManager
                val ft = fragmentManager.beginTransaction()
                // Any dialog already shown under the same tag is removed in the same transaction,
                // so the new one replaces it instead of stacking on top.
                fragmentManager.findFragmentByTag(ErrorFlowCollector.TAG)
                    ?.also { ft.remove(it) }

                ErrorDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("de.rendavia.mobility.core.ui.REQUEST_KEY", collector.requestKey)
                        putParcelable(ErrorDialogFragment.handleResultAction, details)
                    }
                }.show(ft, ErrorFlowCollector.TAG)
            }
        }
    }

    suspend fun start() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collector.errorFlow().collect(ErrorFlowEmitter(collector))
        }
    }
}
