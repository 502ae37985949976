/*
 * Dialog click handler that marks its RSS item as read in a GlobalScope coroutine whichever button
 * was pressed; the launched work is not tied to the dialog's lifetime.
 */
package app.core

import android.content.DialogInterface
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RssItemClickListener(
    val item: RssItem
) : DialogInterface.OnClickListener {

    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(dialog: DialogInterface, which: Int) {
        GlobalScope.launch {
            RssRepository.markAsRead(item)
        }
    }
}
