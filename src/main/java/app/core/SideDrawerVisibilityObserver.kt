package app.core

import androidx.lifecycle.Observer
import de.talnolor.maps.view.DefaultMapContent

/** With the side drawer button on the map, the map content keeps room at the top for it. */
class SideDrawerVisibilityObserver(private val content: DefaultMapContent, private val mode: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        content.setPaddingTop(if (value) de.talnolor.android.R.dimen.haf_map_top_barrier_height else 0)
    }
}
