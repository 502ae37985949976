/*
 * Defines a location subclass whose companion builds a plain Location for a geographic point. The
 * name is a localized string formatted with the point's latitude and longitude. The second
 * argument is the literal 2. One boolean is true only when scope equals 98. Every other field is
 * null, false, zero or an empty list.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location

@StabilityInferred(parameters = 0)
class PointLocation(
    scope: Int,
    context: Context,
    point: GeoPoint,
    integer: Int?
) : BaseLocation(scope, context, point, integer) {

    companion object {
        /**
         * No instance state is used, so this can be called without a PointLocation object.
         */
        fun createLocation(context: Context, point: GeoPoint, scope: Int): Location =
            Location(
                context.getString(
                    R.string.haf_locating_default,
                    point.latitude,
                    point.longitude
                ),
                2,
                point,
                0,
                0,
                null,
                0,
                null,
                false,
                null,
                null,
                0,
                scope == 98,
                null,
                emptyList(),
                null,
                null,
                emptyList(),
                emptyList(),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                emptyList(),
                emptyList(),
                null,
                null
            )
    }
}
