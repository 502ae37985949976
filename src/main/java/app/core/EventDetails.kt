/*
 * Builds an event detail screen: a web page on top and action buttons below it. When the device is
 * offline, a centred offline message replaces the page. The page area is weighted so it fills
 * whatever height the buttons leave. The plan-journey button is shown or hidden by a flag that
 * defaults to the opposite of the config's trip-search prevention. WebContent hosts the page in an
 * Android view created by WebViewCreator.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils

@Composable
fun EventDetails(
    webUrl: String?,
    onPlanJourneyClick: () -> Unit,
    onShowMapClick: () -> Unit,
    showPlanJourney: Boolean = !MainConfig.instance.isPreventTripSearchCall,
) {
    Surface {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Weight 1f gives this box all height left after the button column, so the buttons sit
            // at the bottom.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Connectivity is read as a plain value each time this box composes and is not
                // observed here.
                val isOnline = AppUtils.isDeviceOnline(LocalContext.current)
                if (isOnline) {
                    // A null url while online leaves the page area empty.
                    webUrl?.let { WebContent(it) }
                } else {
                    Text(
                        text = stringResource(R.string.haf_error_device_offline),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Built once and passed to both buttons so they share padding and full width.
            val buttonModifier = Modifier
                .padding(
                    horizontal = TalnolorThemeValues.spacing.horizontal,
                    vertical = TalnolorThemeValues.spacing.vertical,
                )
                .fillMaxWidth()

            Column(
                modifier = Modifier.background(color = TalnolorThemeValues.colors.background),
                verticalArrangement = Arrangement.Top,
            ) {
                // By default this is false when the config prevents trip search calls.
                if (showPlanJourney) {
                    EventButton(
                        buttonModifier,
                        stringResource(id = R.string.haf_events_plan_journey),
                        onPlanJourneyClick,
                    )
                }
                EventButton(
                    buttonModifier,
                    stringResource(id = R.string.haf_events_detail_map),
                    onShowMapClick,
                )
            }
        }
    }
}

@Composable
fun WebContent(url: String) {
    // The factory is remembered per url, so recomposition with the same url reuses the same
    // factory.
    AndroidView(factory = remember(url) { WebViewCreator(url) }, modifier = Modifier.fillMaxSize())
}
