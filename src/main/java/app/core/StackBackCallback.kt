package app.core

import androidx.activity.OnBackPressedCallback

/**
 * Back in the navigator: drops the top operation of the current stack, or goes from another stack back to the root
 * stack. The navigator enables it after each dispatch when there is somewhere to go back to.
 */
class StackBackCallback(private val navigator: StackNavigator) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        val operations = navigator.stackStates[navigator.currentStack]?.operations
        val root = navigator.rootStack
        if (operations != null && operations.size > 1) {
            navigator.runAction { operations.removeAt(operations.size - 1) }
        } else if (root != null && navigator.currentStack != root) {
            navigator.setStack(root, true)
        } else {
            isEnabled = false
            navigator.activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
