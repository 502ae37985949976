package app.core

import android.content.Context
import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.ui.view.LocationView

/** Missing class, written from its callers: the header of a location's tariff list shows the location. */
class LocationHeaderInflater(
    private val context: Context,
    val location: Location,
) : HeaderStubInflater() {
    override fun inflateHeader(headerStub: ViewStub) {
        headerStub.layoutResource = R.layout.haf_view_location
        (headerStub.inflate() as? LocationView)?.setViewModel(LocationItem(context, location))
    }
}
