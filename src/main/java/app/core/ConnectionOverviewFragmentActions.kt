package app.core

import android.os.Bundle
import de.talnolor.utils.StringUtils

/**
 * The interval and the watched entries of [abo] as one text: the interval's begin and end for an
 * interval abo, then the names of the [entries] whose required flags the abo monitors.
 */
fun ConnectionOverviewFragment.computeMonitorDescription(entries: List<AboDescriptionFormatter.Entry>, abo: PushAbo?): String {
    if (abo == null) return ""
    val context = requireContext()
    val sb = StringBuilder()
    if (abo is de.talnolor.data.IntervalPushAbo) {
        sb.append(StringUtils.getNiceTime(context, abo.getIntervalBegin()))
            .append(" - ")
            .append(StringUtils.getNiceTime(context, abo.getIntervalEnd()))
    }
    val flags = abo.monitorFlags ?: emptyList()
    val watched = entries.filter { flags.containsAll(it.requiredFlags) }.joinToString(", ") { it.name }
    if (watched.isNotEmpty()) {
        if (sb.isNotEmpty()) sb.append('\n')
        sb.append(watched)
    }
    return sb.toString()
}

/**
 * Opens the shortcut editor for the overview's current request, from where the user pins it to
 * the home screen. Nothing happens while no request is loaded.
 */
fun ConnectionOverviewFragment.createPinShortcutDialog() {
    val params = overviewViewModel.requestParams.value ?: return
    val screen = ShortcutEditorFragment()
    screen.arguments = Bundle().apply {
        putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", params.serialize(0))
    }
    findNavigator(this).push(screen, 7)
}
