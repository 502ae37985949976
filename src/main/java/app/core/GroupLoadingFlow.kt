package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether a group's results are loading. */
class GroupLoadingFlow(results: Flow<CombinedValues>) : Flow<Boolean> by (results.map { it.isLoading }.distinctUntilChanged())
