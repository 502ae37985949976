package app.core

import de.talnolor.data.Location
import de.talnolor.trm.TrmLocationType

/**
 * Missing class, written from its caller: a screen's campaign placement ([ActionMenuState]) with
 * the location its campaigns are about (e.g. a trip's destination) and which kind of place it is.
 */
class RawActionMenuState(
    placement: Int,
    @JvmField val locationType: TrmLocationType,
    @JvmField val location: Location?,
) : ActionMenuState(placement)
