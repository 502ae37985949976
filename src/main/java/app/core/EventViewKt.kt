/*
 * Composable row that shows an event's name in bold with its formatted time and location beneath,
 * preceded by an optional icon. The icon is the model's observed bitmap when one is set, otherwise
 * the provider's icon resource when its id is non-zero. With neither, no image is drawn, but the
 * spacer still precedes the text column. The icon is always drawn into the fixed box given by the
 * two size constants.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.style.TalnolorTheme
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.StringUtils

/**
 * Fixed icon box width; together with ICON_HEIGHT it sets the Image size whether the icon comes
 * from a bitmap or a resource.
 */
val ICON_WIDTH = 45.dp

val ICON_HEIGHT = 35.dp

/**
 * Renders a view for showing an event with its name, time and location. The image of the
 * [eventModel] will be rendered as an icon. If not present the icon of the [eventResourceProvider]
 * will be used. If no icon is present either no icon will be shown.
 */
@Composable
fun EventView(
    modifier: Modifier = Modifier,
    eventResourceProvider: EventResourceProvider,
    eventModel: EventModel
) {
    // Keyed on eventModel, so recompositions caused by the image LiveData reuse the same event,
    // and a new model instance triggers a fresh read.
    val event = remember(eventModel) { eventModel.event }

    Row(
        modifier = modifier.padding(
            horizontal = TalnolorTheme.dimensions.horizontalPadding,
            vertical = TalnolorTheme.dimensions.verticalPadding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bitmap starts as the LiveData's current value, possibly null, and the row recomposes
        // whenever it changes.
        val customImage: ImageBitmap? by eventModel.image.observeAsState()
        // Precedence is custom bitmap first, wrapped in a painter remembered per bitmap, then the
        // resource id; takeIf treats 0 as no icon, so painterResource is never called with it.
        val icon = (customImage?.let { remember(it) { BitmapPainter(it) } }
            ?: eventResourceProvider.getIconResId(event).takeIf { it != 0 }
                ?.let { painterResource(id = it) })

        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(
                    width = ICON_WIDTH, height = ICON_HEIGHT
                )
            )
        }
        // The spacer is added even when no icon is drawn, so the text keeps the same leading gap.
        Spacer(Modifier.width(TalnolorTheme.dimensions.itemSpacing))
        Column(verticalArrangement = Arrangement.Top) {
            Text(text = event.name, fontWeight = FontWeight.Bold)
            // The time is formatted for the current context and passed together with the location
            // name as the two arguments of the string resource.
            Text(
                text = stringResource(
                    id = R.string.haf_event_text_location,
                    StringUtils.getNiceTime(LocalContext.current, event.dateTime),
                    event.location.name
                ), color = TalnolorTheme.colors.secondaryText, style = TalnolorTheme.typography.secondaryText
            )
        }
    }
}
