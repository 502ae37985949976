/*
 * Callback that sets the held Compose boolean state back to false.
 */
package app.core

import androidx.compose.runtime.MutableState

class ResetBooleanStateLambda(private val stateHolder: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        stateHolder.value = false
    }
}
