package app.core

import android.view.View
import de.talnolor.android.R
import de.talnolor.maps.view.DefaultMapContent

/** Opens the location search; the location picked there comes back to the map content's result receiver. */
class LocationSearchClickListener(private val content: DefaultMapContent, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        content.resultReceiver.requestLocation(content.context.getString(R.string.haf_map_button_search), mode)
    }
}
