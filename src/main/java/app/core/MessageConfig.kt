package app.core

import de.talnolor.data.Message

/** A message configuration of one screen part: its groups, and the type each message is shown in. */
class MessageConfig(groups: ArrayList<MessageGroup>) : MessageGroupResolver(groups) {
    fun getTypeFor(message: Message): MessageGroup? = getGroup(message)
}
