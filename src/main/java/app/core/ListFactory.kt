package app.core

/** Makes the empty list a converter fills. */
interface ListFactory {
    fun createEmptyList(): Any

    companion object {
        /** An empty list with room for [size] entries (the DI graphs' set contributions). */
        @JvmStatic
        fun presized(size: Int): MutableList<Any?> = ArrayList(size)
    }
}
