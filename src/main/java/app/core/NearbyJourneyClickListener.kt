/*
 * Turns a dialog item choice into a journey selection on AnimateLiveJourneysTask.
 */
package app.core

import android.content.DialogInterface
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.NearbyJourneyParams

/** Dialog click listener that handles nearby journey selection for live animation. */
internal class NearbyJourneyClickListener(
    private val clickedJourneys: ArrayList<NearbyJourneyParams>,
    private val owner: AnimateLiveJourneysTask,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Ignores negative or out-of-range values of which, such as dialog button codes, so only
        // list items select a journey.
        if (which >= 0 && which < clickedJourneys.size) {
            val clickedJourney = clickedJourneys[which]
            owner.selectJourney(clickedJourney)
            // Publishes the handle data, which may be null, before the selection is finished.
            postValue(owner.mapViewModel.selectedJourneyHandle, clickedJourney.getJourney().getJourney().getHandle()?.getData())
            owner.finishSelection()
        }
    }
}
