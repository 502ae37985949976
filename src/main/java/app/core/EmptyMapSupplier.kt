package app.core

/**
 * Consumed as a Function0.
 */
object EmptyMapSupplier : () -> Any? {
    /**
     * Returns EmptyMaps.EMPTY on every call rather than building a map.
     */
    override fun invoke(): Any? = EmptyMaps.EMPTY
}
