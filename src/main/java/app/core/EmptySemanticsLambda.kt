/*
 * Semantics block that adds no properties to the receiver.
 */
package app.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
