package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType

/**
 * Missing class, written from its callers: stores a launcher shortcut (a [ShortcutCandidate] keyed
 * by its type and label) and publishes it as a dynamic shortcut. The shortcut opens the app with
 * the extras the navigation activity reads: source 1 (departures) or 2 (the trip planner), the request to replay,
 * its shortcut type and key, and whether the search starts at once ([autoSearch]).
 */
class ShortcutCreator(
    private val context: Context,
    private val dao: ShortcutCandidateDao,
    private val type: ShortcutType,
    private val label: () -> String,
    private val request: () -> RequestParams,
    private val priority: Int = DEFAULT_PRIORITY,
    private val autoSearch: Boolean = true,
) {
    suspend fun create() {
        val key = label()
        val payload = request().serialize2(0)
        val systemId = idOf(type, key)
        val candidate = ShortcutCandidate(systemId, type, key, payload, true, priority, System.currentTimeMillis())
        dao.insertAll(arrayOf(candidate))

        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName))
            .putExtra("de.talnolor.android.source", if (type == ShortcutType.STATION_TABLE) 1 else 2)
            .putExtra("de.talnolor.android.requestdata", payload)
            .putExtra("de.talnolor.android.dynamicshortcut.type", type.name)
            .putExtra("de.talnolor.android.dynamicshortcut.key", key)
            .putExtra("de.talnolor.android.search", autoSearch)
        val shortcut = ShortcutInfoCompat.Builder(context, systemId)
            .setShortLabel(key)
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    companion object {
        const val DEFAULT_PRIORITY = 100

        /** The launcher's id of the shortcut of [type] labelled [key]. */
        fun idOf(type: ShortcutType, key: String) = type.name + "_" + Integer.toHexString(key.hashCode())
    }
}
