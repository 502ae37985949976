package app.core

import androidx.compose.runtime.Composable

class EventWebViewContent(private val viewModel: EventDetailScreen) {

    @Composable
    operator fun invoke() {
        // webViewUrl is null when the event view model holds no event.
        EventDetails(
                webViewUrl = viewModel.eventViewModel.event?.webViewUrl,
                onBackPressed = viewModel::handleBackButtonPressedEvent,
                onHotspotPressed = viewModel::showTalnolorHotspot
        )
    }
}
