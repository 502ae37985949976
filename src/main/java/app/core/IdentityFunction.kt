package app.core

/**
 * Returns the given CombinedValues unchanged, usable wherever such a mapper is expected.
 */
object IdentityFunction : (CombinedValues) -> CombinedValues {
    override fun invoke(value: CombinedValues): CombinedValues {
        return value
    }
}
