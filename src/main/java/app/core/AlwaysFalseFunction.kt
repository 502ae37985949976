package app.core

/**
 * A no-op function that always returns false.
 */
object AlwaysFalseFunction : Function2<TariffItem2, TariffItem2, Boolean> {
    /**
     * Both items are ignored, so the result never depends on them.
     */
    override fun invoke(p1: TariffItem2, p2: TariffItem2): Boolean = false
}
