/*
 * Runs one action chosen by kind, casting target to its type. Kind 0 calls RoomTrackingLiveData.b.
 * Kind 1 scrolls any station list to the top. Other kinds disable the refresh action.
 */
package app.core

import androidx.room.RoomTrackingLiveData

class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() { when (kind) {
        0 -> { RoomTrackingLiveData.b(target as RoomTrackingLiveData<*>) }
        1 -> { val screen = target as StationTableResultScreen; screen.stationList?.smoothScrollToPosition(0) }
        else -> { val fragment = target as PushCenterMainFragment; fragment.refreshAction?.setEnabled(false) }
    } }
}
