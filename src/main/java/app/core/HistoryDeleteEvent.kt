package app.core

import android.content.Context
import de.talnolor.data.history.History

/** Says that the user deleted a row of a history list. */
class HistoryDeleteEvent

/**
 * Reloads the history repositories (the static data of [History]) after a row at [position] was
 * deleted, so every list built on them shows the deletion.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.recreateStaticData(position: Int, event: HistoryDeleteEvent) {
    History.reloadAll()
}
