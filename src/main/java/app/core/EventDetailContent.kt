package app.core

import androidx.compose.runtime.Composable
import de.talnolor.style.TalnolorTheme

/**
 * The web view content is wrapped in TalnolorTheme so it uses the app's styling.
 */
class EventDetailContent(private val screen: EventDetailsFragment) {

    @Composable
    operator fun invoke() {
        TalnolorTheme {
            EventWebViewContent(screen)()
        }
    }
}
