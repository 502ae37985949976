/*
 * Picks a camera follow mode from an id, an enabled flag and the latest camera event, taking the
 * first branch that matches.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.livedata.Event
import app.core.CameraFollowMode

object CameraFollowModeResolver : (Event<CameraEvent>?, String?, Boolean?) -> CameraFollowMode {
    override fun invoke(event: Event<CameraEvent>?, id: String?, enabled: Boolean?): CameraFollowMode =
        when {
            // A null id wins over everything, so id null with enabled true still gives NONE.
            id == null -> CameraFollowMode.NONE
            enabled == true -> CameraFollowMode.FREE
            event?.peek()?.userInteraction == true -> CameraFollowMode.FREE
            else -> CameraFollowMode.FOLLOW
        }
}
