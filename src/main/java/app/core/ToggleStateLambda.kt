package app.core

import androidx.compose.runtime.MutableState

/** Lambda that flips the given expanded state (the events filter opens or closes). */
internal class ToggleStateLambda(private val expanded: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        expanded.value = !expanded.value
    }
}
