package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.data.Message
import de.talnolor.ui.view.CustomListView

/**
 * Missing class, written from its callers: lists the messages of a [ChildMessageHolder] in a
 * [CustomListView], one row per message (its icon and text).
 */
abstract class IllustratedIconAdapter<T : ChildMessageHolder>(messages: T?) : BaseListAdapter() {
    var messages: T? = messages
        private set

    open fun setMessages(messages: T?) {
        this.messages = messages
        notifyDataSetChanged()
    }

    /** Whether a message of the holder is listed. */
    protected open fun accept(message: Message): Boolean = true

    fun getItems(): List<Message> {
        val holder = messages ?: return emptyList()
        return (0 until holder.messageCount).map { holder.getMessage(it) }.filter { accept(it) }
    }

    override fun getCount(): Int = getItems().size

    fun getItem(position: Int): Message = getItems()[position]

    open fun getText(message: Message): CharSequence? = message.head ?: message.text

    open fun getIconResId(message: Message): Int = 0

    override fun getView(position: Int, parent: CustomListView): View? {
        val message = getItem(position)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_view_message_item, parent, false)
        val text = view.findViewById<TextView>(R.id.text_message)
        text.text = getText(message)
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(getIconResId(message), 0, 0, 0)
        view.tag = message
        return view
    }

    /** The texts of all listed messages, for content descriptions. */
    fun getMessagesDescription(): String = getItems().mapNotNull { getText(it) }.joinToString(", ")
}
