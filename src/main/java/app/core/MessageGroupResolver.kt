package app.core

import de.talnolor.data.Message

/** Finds the group a message belongs to: the first of [groups] that takes it. */
open class MessageGroupResolver(@JvmField val groups: ArrayList<MessageGroup>) {
    fun getGroup(message: Message): MessageGroup? = groups.firstOrNull { it.matches(message) }
}
