package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.Message
import de.talnolor.ui.view.CustomListView

/**
 * Missing class, written from its callers: a tap on a message of a message list shows the whole
 * message (head, lead and text); a message with a link offers to open it.
 */
class ConnectionItemClickListener(private val context: Context) : CustomListView.OnItemClickListener {
    override fun onItemClick(position: Int, view: View, parent: CustomListView) {
        val message = view.tag as? Message
            ?: (parent.adapter as? IllustratedIconAdapter<*>)?.getItems()?.getOrNull(position)
            ?: return
        val text = listOfNotNull(message.lead, message.text).filter { it.isNotEmpty() }.joinToString("\n\n")
        val builder = AlertDialog.Builder(context)
            .setTitle(message.head)
            .setMessage(text)
            .setNegativeButton(android.R.string.ok, null)
        val url = message.getUrl(0)
        if (url != null) {
            builder.setPositiveButton(message.getUrlText(0) ?: url) { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        builder.show()
    }
}
