package app.core

import android.view.View
import de.talnolor.data.Stop

/**
 * A stop of "my train": opens that stop's station board at the train's time there, departures
 * where the train departs and arrivals at its last stop ([MyTrainScreen.showStopInfo]).
 */
class MyTrainStopClickListener(private val screen: MyTrainScreen) : JourneyDetailsAdapter.StopClickListener {
    override fun onStopClick(view: View, stop: Stop) {
        screen.showStopInfo(stop, stop.departureTime >= 0)
    }
}
