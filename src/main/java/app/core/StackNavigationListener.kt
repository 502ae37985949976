package app.core

/**
 * The navigator's base operation under every stack: the main container starts empty, and the
 * title follows the stack once the operations are applied.
 */
class StackNavigationListener(private val activity: BaseNavigationActivity) : ContainerBuilder {
    override fun invoke(registry: ContainerRegistry) {
        registry.putMainIfAvailable { ResultStatus.Hidden }
    }
}
