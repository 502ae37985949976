package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads a widget's station table from the journey planner, keeping it in (STORE) or reading it from
 * (LOAD) the file [fileName]; a failure is thrown. Run through [CoroutineLauncher.runBlocking].
 */
class StationTableLoadJob(
    private val context: Context,
    private val request: StationBoardRequest,
    private val mode: RequestCache.Mode,
    private val fileName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> StationTableResult? {
    override suspend fun invoke(p1: CoroutineScope): StationTableResult? =
        StationTableRepositoryProvider.get(context).fetch(request, mode, fileName).getOrThrow()
}
