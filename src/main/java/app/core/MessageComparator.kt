package app.core

import de.talnolor.data.Message

/** Orders messages by their sort value, lowest first. */
class MessageComparator : Comparator<Message> {
    override fun compare(o1: Message, o2: Message): Int = o1.sort - o2.sort
}
