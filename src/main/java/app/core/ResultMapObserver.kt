/*
 * For each map it receives, launches AnimateJourneysContinuation with the listener and that map in
 * the owner's lifecycle scope, so the work is cancelled along with that scope.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResultMapObserver(
    private val owner: LifecycleOwner,
    private val listener: AnimateLiveJourneysTask
) : Function1<Map<*, *>, Unit> {
    override fun invoke(map: Map<*, *>) {
        owner.lifecycleScope.launch(block = AnimateJourneysContinuation(listener, map, null))
    }
}
