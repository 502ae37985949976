package app.core

/** The entries of a [NodeAdapter] list. */
interface ListEntry {
    /** An entry shown in rows of type [viewType]. */
    open class Typed(viewType: Int) : NodeAdapter.Node(viewType)
}
