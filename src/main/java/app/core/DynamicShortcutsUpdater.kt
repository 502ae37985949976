package app.core

import androidx.activity.ComponentActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutType

/** What [HistoryLocationSyncLambda] keeps in line with the quick-access location history. */
typealias HistoryLocationSync = DynamicShortcutsUpdater

/**
 * Keeps the launcher's dynamic shortcuts in line with the quick-access locations
 * (DYNAMIC_SHORTCUTS_ENABLED): a location that leaves the history loses its "take me there"
 * shortcut, whose id [ShortcutCreator] made from the location's label.
 */
class DynamicShortcutsUpdater(activity: ComponentActivity) {
    private val context = activity.applicationContext

    val lifecycleOwner: LifecycleOwner = activity

    /** The locations of the last history update. */
    var knownLocations: Set<SmartLocation> = emptySet()

    suspend fun onLocationRemoved(location: SmartLocation) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ShortcutCreator.idOf(ShortcutType.TAKE_ME_THERE, ShortcutLocationData(location).label())))
    }

    /** Hands each history update to [onUpdate]. */
    class ShortcutObserver(private val onUpdate: (List<HistoryItem<*>>) -> Unit) : Observer<List<HistoryItem<SmartLocation>>> {
        override fun onChanged(value: List<HistoryItem<SmartLocation>>) {
            onUpdate(value)
        }
    }
}
