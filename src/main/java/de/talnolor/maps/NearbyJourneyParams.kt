package de.talnolor.maps

import android.graphics.Bitmap
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.pojo.LiveMapProduct

/** A live map vehicle on the map: its journey, icon, drawing order, colour and product. */
data class NearbyJourneyParams(
    val journey: MatchingJourney,
    val iconResId: Int = 0,
    val bitmap: Bitmap? = null,
    val zIndex: Int = 0,
    val details: Any? = null,
    val color: Int = 0,
    val product: LiveMapProduct? = null,
)
