/*
 * Singleton semantics lambda that sets nothing, for callers needing a no-op semantics block.
 */
package app.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsLambda2 : (SemanticsPropertyReceiver) -> Unit {
    // Adds no semantics properties.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
