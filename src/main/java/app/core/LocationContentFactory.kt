/*
 * Builds location details that depend on the location's content style template. It produces an
 * available-bookees text for stations and a bound template view wrapped in a holder for bookee,
 * station and POI templates.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.LocationContentStyle.Template
import de.talnolor.ui.view.ContentTemplateBookeeView
import de.talnolor.ui.view.ContentTemplatePoiView
import de.talnolor.ui.view.ContentTemplateStationView
import de.talnolor.ui.view.ContentTemplateView

/**
 * Creates content template views and texts for locations based on their content style.
 */
@StabilityInferred(parameters = 0)
class LocationContentFactory(
    activity: FragmentActivity,
    viewNavigation: ViewNavigationProvider
) : LocationContentProvider {
    val activity: ComponentActivity = activity
    val viewNavigation: ViewNavigation = viewNavigation

    override fun getBookeesAvailableText(location: Location): String? =
        if (location.contentStyle != null
            && location.contentStyle?.template != null
            && Template.STATION == location.contentStyle?.template
        ) {
            // The count comes from the child locations first. Only when there are none is the
            // CURRENTLY_AVAILABLE_BOOKEES property used. For example, three children give 3, while
            // no children and the property "5" give 5.
            var numberOfBookeesAvailable = location.childLocations.size
            if (numberOfBookeesAvailable <= 0) {
                val numberOfBookeesAvailableString =
                    location.contentStyle?.properties?.get("CURRENTLY_AVAILABLE_BOOKEES");
                if (numberOfBookeesAvailableString != null) {
                    // A non-numeric property value makes toInt throw NumberFormatException. When
                    // the property is absent, the count stays 0.
                    numberOfBookeesAvailable = numberOfBookeesAvailableString.toInt()
                }
            }
            activity.getString(R.string.haf_xbook_bookees_available, numberOfBookeesAvailable)
        } else {
            null
        }

    override fun createContentView(location: Location): ContentViewHolder? {
        val callbacks = ContentViewCallbacks(activity, viewNavigation)
        // A null style or any other template yields no view, so the method returns null.
        val templateView: ContentTemplateView? = when (location.contentStyle?.template) {
            Template.BOOKEE -> ContentTemplateBookeeView(activity)
            Template.STATION -> ContentTemplateStationView(activity)
            Template.POI -> ContentTemplatePoiView(activity)
            else -> null
        }

        // A view whose bind call returns false is discarded, so the caller gets null instead of an
        // unbound view.
        return templateView?.takeIf { it.bind(location, callbacks) }?.let { ContentViewHolder(it) }
    }
}
