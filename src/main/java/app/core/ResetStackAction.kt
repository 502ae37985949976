package app.core

/**
 * Drops the current stack's operations above its first one ([tag] null) or above the one built under [tag].
 */
class ResetStackAction(private val navigator: StackNavigator, private val tag: String?) : () -> Unit {
    override fun invoke() {
        val operations = navigator.stackStates[navigator.currentStack]?.operations ?: return
        val keep = if (tag == null) 1 else operations.indexOfFirst { it.containerName == tag } + 1
        while (operations.size > maxOf(keep, 1)) {
            operations.removeAt(operations.size - 1)
        }
    }
}
