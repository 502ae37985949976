package app.core

import android.content.Context
import de.talnolor.data.Connection
import de.talnolor.data.Message

/**
 * Missing class, written from its callers: lists the messages of one part of a screen (a
 * connection, a tariff group, a journey's header, ...) that the part's message configuration (its
 * [CacheManager] entry) takes; a part without a configuration lists all of its messages.
 */
open class ConnectionSectionAdapter(
    context: Context?,
    private val config: MessageConfig?,
    messages: ChildMessageHolder?,
) : IllustratedIconAdapter<ChildMessageHolder>(messages) {

    /** The messages of [connection], in the form the connection list rows use. */
    constructor(context: Context?, messages: ChildMessageHolder?, config: MessageConfig?, connection: Connection?) :
        this(context, config, messages ?: connection)

    /** The messages of [messages]; [illustrated] rows are the only form this adapter draws. */
    constructor(context: Context?, config: MessageConfig?, messages: ChildMessageHolder?, illustrated: Boolean) :
        this(context, config, messages)

    override fun accept(message: Message): Boolean = config == null || config.getTypeFor(message) != null

    /** Shows the messages of another section. */
    fun setSection(section: ChildMessageHolder?) = setMessages(section)
}
