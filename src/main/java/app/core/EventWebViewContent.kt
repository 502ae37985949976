/*
 * Renders EventDetails for the fragment passed in as viewModel, routing the journey and map clicks
 * back to it. webUrl is null while no event is set.
 */
package app.core

import androidx.compose.runtime.Composable

class EventWebViewContent(private val viewModel: EventDetailsFragment) {

    @Composable
    operator fun invoke() {
        EventDetails(
                webUrl = viewModel.eventViewModel.event?.webViewUrl,
                onPlanJourneyClick = viewModel::planJourneyToEvent,
                onShowMapClick = EventDetailsMapAction(viewModel)
        )
    }
}
