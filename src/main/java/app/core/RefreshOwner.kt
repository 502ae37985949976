package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.data.Journey

/**
 * The list mode of journey details: the stops of the journey that the bound [JourneyDetailsScreen]
 * shows, one row each; a tap on a stop goes to [callback]. It follows the screen's journey while
 * bound (bindToScope) and lets go of it on [unbind].
 */
class RefreshOwner : ScreenFragment() {
    var callback: JourneyDetailsAdapter.StopClickListener? = null
    private var screen: JourneyDetailsScreen? = null
    private var stopList: LinearLayout? = null
    private val journeyObserver = Observer<Journey?> { showStops(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        stopList = list
        showStops(screen?.journeyViewModel?.journeyLiveData?.value ?: screen?.journey)
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun bindToScope(screenFragment: ScreenFragment) {
        unbind()
        super.bindToScope(screenFragment)
        val screen = screenFragment as? JourneyDetailsScreen ?: return
        this.screen = screen
        screen.journeyViewModel.journeyLiveData.observe(screen, journeyObserver)
    }

    override fun unbind() {
        screen?.journeyViewModel?.journeyLiveData?.removeObserver(journeyObserver)
        screen = null
        super.unbind()
    }

    /** The map can show the journey when one of its stops has a position; unknown before binding. */
    fun isMapAvailable(): Boolean {
        val stops = (screen?.journeyViewModel?.journeyLiveData?.value ?: screen?.journey)?.stops ?: return true
        return stops.any { it.location.geoPoint != null }
    }

    private fun showStops(journey: Journey?) {
        val list = stopList ?: return
        list.removeAllViews()
        for (stop in journey?.stops ?: return) {
            list.addView(TextView(list.context).apply {
                text = stop.location.name
                setOnClickListener { view -> callback?.onStopClick(view, stop) }
            })
        }
    }
}
