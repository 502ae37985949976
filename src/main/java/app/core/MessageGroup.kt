package app.core

/**
 * A group of messages in a message configuration: which type ids it takes and how its messages are
 * shown ([type]: 2 combines them into one warning banner, 7 into one info banner).
 *
 * @param typeId the type the grouped messages are written in (see [MessageTextFormatter])
 */
class MessageGroup(
    @JvmField val type: Int,
    @JvmField val typeId: Int,
    private val iconNames: Set<String> = emptySet(),
) {
    /** Takes a message whose icon name is listed, or every message when no names are listed. */
    fun matches(message: de.talnolor.data.Message): Boolean =
        iconNames.isEmpty() || message.iconName in iconNames
}
