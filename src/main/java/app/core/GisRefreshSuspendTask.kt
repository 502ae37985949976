package app.core

import android.content.Context
import de.talnolor.data.Connection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Refreshes the GIS data of every section of [connection] in its own coroutine; a section keeps
 * its data when its refresh fails.
 */
class GisRefreshSuspendTask(
    val context: Context,
    val connection: Connection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        for (section in connection.getSections()) {
            // invoke returns once all coroutines are launched, not when they finish; the caller's
            // scope owns their completion and cancellation.
            coroutineScope.launch {
                val result = refresh(section.gisData, context)
                if (result.isSuccess) {
                    section.gisData = result.getOrNull()
                }
            }
        }
    }
}
