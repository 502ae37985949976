package app.core

import android.content.Context
import de.talnolor.utils.GraphicUtils

/**
 * Missing class, written from its callers: the icons of the messages of [holder] that the message
 * configuration shows (drawable "haf_" + the message's icon name), for rows of message icons.
 */
class MessageIconAdapter<T : ChildMessageHolder>(
    private val context: Context,
    config: MessageConfig?,
    private val holder: T,
) : IconResIdProvider<T> {
    private val builder = IconResIdProvider.Builder(config)

    override fun getIconResIds(): List<Int> =
        builder.getMessages(holder).mapNotNull { it.iconName }
            .map { GraphicUtils.getIconResIdByName(context, "haf_$it", 0) }
            .filter { it != 0 }
}
