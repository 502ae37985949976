package app.core

import android.content.Context
import de.talnolor.shortcuts.ShortcutType

/**
 * Missing class, written from its caller: adds the shortcut of a location candidate, with its own
 * priority or (null) the default one.
 */
class ShortcutCandidateAddTask(
    context: Context,
    dao: ShortcutCandidateDao,
    type: ShortcutType,
    priority: Int?,
    data: CandidateShortcutData,
) : ShortcutAddTask(context, dao, type, data, priority)
