package app.core

import android.content.Context
import de.talnolor.data.PushEvent
import de.talnolor.utils.StringUtils

/** The row of one push [event] of an abo: when it came ([date]) and its message ([text]). */
class AboEventItem(context: Context, val event: PushEvent) : ListItem {
    val date: String = StringUtils.getNiceTime(context, event.received)
    val text: String = event.message
    val isNew: Boolean = event.isNew()
}
