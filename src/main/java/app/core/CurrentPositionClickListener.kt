package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** The current position button: in a trip request it becomes the start; on a map the map moves to it. */
class CurrentPositionClickListener(private val parent: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (parent) {
            is RequestActions -> parent.useCurrentPosition()
            is MapViewModel -> parent.zoomToCurrentPosition()
        }
    }
}
