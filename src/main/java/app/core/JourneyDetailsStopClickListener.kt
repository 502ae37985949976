package app.core

import android.view.View
import de.talnolor.data.Stop

/** A stop of the journey details: opens that stop's location screen for the shown journey, as [JourneyDetailsScreen.showLocation] does for the first stop. */
class JourneyDetailsStopClickListener(private val screen: JourneyDetailsScreen) : JourneyDetailsAdapter.StopClickListener {
    override fun onStopClick(view: View, stop: Stop) {
        val request = RequestParams3(stop.location, null, null)
        request.journey = screen.journey
        request.referenceStop = stop
        val launcher = ChoiceDialogs.ChoiceDialogBuilder()
        launcher.screenRequest = request
        launcher.setNextLocation(200)
        launcher.openView(FragmentNavigation.from(screen))
    }
}
