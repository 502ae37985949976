package app.core

import de.talnolor.data.Location
import de.talnolor.data.Message
import de.talnolor.utils.messages

/**
 * Missing class, written from its callers: gives the icons (drawable resource ids) of the messages
 * of one item, for views that show messages as a row of icons.
 */
interface IconResIdProvider<T> {
    fun getIconResIds(): List<Int>

    /** Picks the messages a message configuration shows; without one, all messages. */
    class Builder(private val config: MessageGroupResolver?) {
        fun getMessages(messages: List<Message>?): ArrayList<Message> =
            ArrayList(messages.orEmpty().filter { config == null || config.getGroup(it) != null })

        fun build(location: Location): ArrayList<Message> = getMessages(location.messages)

        /** The shown messages of a message holder (e.g. a tariff set or info box). */
        fun getMessages(holder: ChildMessageHolder): ArrayList<Message> = getMessages(holder.messages().toList())
    }
}
