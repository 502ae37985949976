package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** When a flow made into a state flow ([toStateFlow]) runs: by default from the start on. */
object SharingPolicy {
    @JvmField
    val DEFAULT: SharingStarted = SharingStarted.Eagerly
}

/** The flow as a state flow in [scope], starting with [initial]. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
    stateIn(scope, started, initial)
