package app.core

/** Collects the messages of a message holder and its children. */
class MessageCollector {
    interface Provider {
        fun getSortedMessages(root: ChildMessageHolder?): ArrayList<*>
    }
}
