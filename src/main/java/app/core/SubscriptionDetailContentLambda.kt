/*
 * Composable content for an animated visibility scope. It renders the bottom sheet from the detail
 * item's content and wraps onChange together with the item as the subscription update handler.
 */
package app.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Content of the subscription detail screen, shown inside an animated visibility scope.
 */
class SubscriptionDetailContentLambda(
    private val state: DetailItem,
    private val isBluePrint: Boolean,
    private val onChange: (Long) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        BottomSheetContentComposable(
            state = state.content,
            isBluePrint = isBluePrint,
            onSubscriptionUpdate = SubscriptionUpdateLambda(
                onChange,
                state
            )
        )
    }
}
