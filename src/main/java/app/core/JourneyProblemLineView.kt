/*
 * Draws a journey line whose stop marker shows a gap when the journey's problem state is CANCEL.
 */
package app.core

import de.talnolor.data.`TalnolorDataTypes$ProblemState`
import de.talnolor.data.Journey
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyledLineResourceProvider

class JourneyProblemLineView(val journey: Journey, resourceProvider: de.talnolor.utils.StyledLineResourceProvider) :
    StyledLine(resourceProvider) {

    override val layoutType: Int
        get() = 3

    override fun updateLineStyle() {
        super.updateLineStyle()

        // Runs after the base styling, so this marker replaces whatever the base class set.
        setMarkerType(
            if (journey.getProblemState() == `TalnolorDataTypes$ProblemState`.CANCEL) {
                PerlView.StopMarkerType.GAP
            } else {
                PerlView.StopMarkerType.NONE
            },
        )
    }
}
