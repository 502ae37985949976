package app.core

/**
 * Sets up the navigator's base container operation before any stack is shown.
 */
fun interface ContainerBuilder {
    operator fun invoke(registry: ContainerRegistry)
}
