package app.core

import android.content.DialogInterface
import de.talnolor.maps.NearbyJourneyParams

/** The chooser among several vehicles at a map click: the chosen one is focused and its journey shown. */
class JourneyChoiceListener(private val params: List<NearbyJourneyParams>, private val controller: LiveMapJourneyController) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val chosen = params.getOrNull(which) ?: return
        controller.focusJourney(chosen)
        controller.viewModel.showJourney(chosen.journey.journey)
        dialog.dismiss()
    }
}
