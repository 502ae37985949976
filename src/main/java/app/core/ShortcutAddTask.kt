package app.core

import android.content.Context
import de.talnolor.shortcuts.ShortcutType

/** Missing class, written from its caller: adds (or refreshes) the shortcut of a location. */
open class ShortcutAddTask(
    private val context: Context,
    private val dao: ShortcutCandidateDao,
    private val type: ShortcutType,
    private val data: ShortcutLocationData,
    private val priority: Int? = null,
) {
    suspend fun run() {
        ShortcutCreator(context, dao, type, data::label, data::request, priority ?: ShortcutCreator.DEFAULT_PRIORITY).create()
    }
}
