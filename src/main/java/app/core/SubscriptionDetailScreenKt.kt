/*
 * Lays out a subscription detail screen from a single DetailItem. A Scaffold holds an animated,
 * sticky cancel panel in its bottom bar and a scrolling column of a card and optional sections in
 * its body. Pressing the panel's button reports the item's subscriptionId through
 * cancelSubscription, and the enabled flag is passed down to that button.
 * BottomSheetContentComposable wraps the panel in a shadowed surface rounded at the top.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.BottomSheetContent
import de.rendavia.mobility.subscription.ui.waveTopInset

@Composable
fun SubscriptionDetailScreen(
    detailItem: DetailItem,
    cancelSubscription: (id: Long) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) = Scaffold(
    modifier = modifier.fillMaxSize(),
    bottomBar = {
        AnimatedVisibility(
            visible = detailItem.stickyVisible,
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
            label = "Sticky button panel"
        ) {
            // When stickyVisible turns false, the panel fades and slides down by its own full
            // height, because the target offset is set to the panel's height.
            BottomSheetContentComposable(detailItem.cancelButtonText, enabled) {
                cancelSubscription(detailItem.subscriptionId)
            }
        }
    }
) { contentPadding ->

    Column(
        modifier = Modifier
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .padding(
                top = 24.dp + waveTopInset(),
                start = 16.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Shown only while infoBox is non-null, fading and scaling in. InfoBoxContent gets the
        // whole item rather than the box alone.
        AnimatedVisibility(
            visible = detailItem.infoBox != null,
            enter = fadeIn() + scaleIn(),
            label = "Info box"
        ) {
            InfoBoxContent(detailItem)
        }
        SubscriptionDetailCardComposable(detailItem.card)
        // The title, personalization and payment sections appear only when their values are
        // present, in this order below the card, with 32 dp between column children.
        detailItem.title?.let { ProductComposables.ProductComposable(it) }
        detailItem.personalization?.let { PersonalizationComposable(it) }
        detailItem.payment?.let { PaymentComposable(it) }
    }
}

/**
 * Only the top corners are rounded, and the depth comes from the 32 dp shadow alone, with no tonal
 * tint. The arguments reach BottomSheetContent in a different order: title, click handler, then
 * enabled.
 */
@Composable
fun BottomSheetContentComposable(
    title: String? = null,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val shapeTop = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    Surface(
        shape = shapeTop,
        tonalElevation = 0.dp,
        shadowElevation = 32.dp
    ) {
        BottomSheetContent(title, onClick, enabled)
    }
}
