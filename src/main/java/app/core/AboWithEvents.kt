package app.core

import de.talnolor.data.PushEvent

/**
 * A push subscription read from the push database together with the push events stored for it
 * (one subclass per kind of abo, filled by Room's relation on the abo's id).
 */
abstract class AboWithEvents {
    abstract val abo: PushAbo
    abstract val events: List<PushEvent>
}
