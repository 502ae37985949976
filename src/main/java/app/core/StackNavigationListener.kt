package app.core

/**
 * The navigator's base operation under every stack. The dispatch reads it after the stack's own
 * operations and keeps the first status it sees per container, so it sets none: the main
 * container shows what the current stack put there.
 */
class StackNavigationListener(private val activity: BaseNavigationActivity) : ContainerBuilder {
    override fun invoke(registry: ContainerRegistry) {
    }
}
