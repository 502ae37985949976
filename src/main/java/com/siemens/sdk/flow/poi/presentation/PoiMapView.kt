package com.siemens.sdk.flow.poi.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * The POI map's view, Google's map view (play-services-maps). Without Google Play services (as under
 * Robolectric) Google's view shows only its "won't run" text and hands no map; then, as
 * GoogleMapComponent's stand-in does for the map screens, this view takes the map's part as a plain
 * area: the fragment's switch between list and map works, and the markers, which the fragment puts
 * on Google's map, are not drawn.
 */
class PoiMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    private val available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    init {
        if (!available) setBackgroundColor(0xFFE8ECE4.toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (available) super.onCreate(savedInstanceState)
    }

    override fun getMapAsync(callback: OnMapReadyCallback) {
        if (available) super.getMapAsync(callback)
    }
}
