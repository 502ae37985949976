package app.core

/**
 * Hands a [LazyReturnValue] built from the captured values to the storage of [initializer].
 */
class LazyConnectionFactory(
    val initializer: LazyScope,
    val lockObject: LazyLock,
    val mode: LazyMode,
) : () -> Any? {
    override fun invoke(): Any? {
        // Builds a new LazyReturnValue on every call; the storage decides what is returned.
        val result = initializer.context.components.storage.createLazyValue(LazyReturnValue(initializer, lockObject, mode))
        return result
    }
}
