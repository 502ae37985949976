/*
 * Builds a message's display text from the text fields that its configured type selects, and uses
 * that text to find and drop duplicate messages. isDuplicate compares two messages by equality,
 * combined kind, MessageComparator order, icon and text. removeRedundantMessages applies it within
 * one list. dedupeMessages applies it to the top-level list and then to each CombinedMessage's
 * sub-messages against that list.
 */
package app.core

import de.talnolor.data.Message
import de.talnolor.data.generic.CombinedMessage
import de.talnolor.utils.MessagingUtils

class MessageTextFormatter (private val config: MessageConfig) {
    private val merger = GroupedMessageProvider.MessageComparator(config)

    fun getMessageText(msg: Message): String {
        val key = config.getTypeFor(msg)?.typeId ?: 0
        // 0 stands for "no type"; any other value is mapped to the type's ordinal
        return when (if (key == 0) -1 else UnboxedEnums.ordinal(key)) {
            0 -> MessagingUtils.getMessageHeadForIconTag(msg)
            1, 3 -> listOf(
                MessagingUtils.getMessageHeadForShortTag(
                    msg
                ), MessagingUtils.getMessageShortForShortTag(msg)
            ).filter { !it.isNullOrEmpty() }.joinToString("\n")

            2 -> MessagingUtils.getMessageHeadForTitleTag(msg)
            4 -> listOf(
                MessagingUtils.getMessageHeadForLongTag(
                    msg
                ), MessagingUtils.getMessageLongForLongTag(msg)
            ).filter { !it.isNullOrEmpty() }.joinToString("\n")

            5, 6 -> MessagingUtils.getMessageLongForAttributeTag(msg)
            else -> ""
        } ?: ""
    }

    fun isDuplicate(msgA: Message, msgB: Message, ignoreDuration: Boolean): Boolean {
        // Equal messages are never duplicates of each other, so no item is removed by matching
        // itself.
        return msgA != msgB
                && msgA !is CombinedMessage
                && msgB !is CombinedMessage
                && (ignoreDuration || merger.compare(msgA, msgB) >= 0)
                && (msgA.iconName ?: "") == (msgB.iconName ?: "")
                && getMessageText(msgA) == getMessageText(msgB)
    }

    fun removeRedundantMessages(listMessages: MutableList<Message>) {
        if (listMessages.isEmpty()) {
            return
        }
        // Walking from the end lets iterator.remove drop items safely mid-loop. Each removed item
        // is gone from listMessages before later checks run, so of two mutual duplicates the
        // earlier one stays.
        var iterator = listMessages.listIterator(listMessages.size)
        while (iterator.hasPrevious()) {
            val message = iterator.previous()
            if (listMessages.any { isDuplicate(message, it, false) }) {
                iterator.remove()
            }
        }
    }

    fun dedupeMessages(listMessages: MutableList<Message>) {
        removeRedundantMessages(listMessages)

        val combinedMessages = listMessages.filterIsInstance<CombinedMessage>()
        for (msg in combinedMessages) {
            // The !! throws a NullPointerException when a combined message has null sub-messages.
            val remainingSubMessages = msg.messages!!

            removeRedundantMessages(remainingSubMessages)

            val iterator = remainingSubMessages.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()

                // A sub-message that is also shown at top level is dropped regardless of
                // comparator order, because ignoreDuration is true here.
                if (listMessages.any { isDuplicate(message, it, true) }) {
                    iterator.remove()
                }
            }
        }

        // Combined messages left with no sub-messages are removed from the top-level list.
        combinedMessages.filter { it.messages.isEmpty() }
            .forEach { listMessages.remove(it) }
    }
}
