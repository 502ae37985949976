/*
 * Runs one of four actions on a target object, chosen by the kind code given at construction. The
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException.
 */
package app.core

import android.view.View
import androidx.room.RoomTrackingLiveData
import de.rendavia.mticket.options.InfoOptionFragment

class DispatchRunnable12(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> RoomTrackingLiveData.a(target as RoomTrackingLiveData<*>)
            1 -> InfoOptionFragment.reloadIfResumed(target as InfoOptionFragment)
            2 -> {
                val screen = target as StationTableResultScreen
                val resultView: View? = screen.resultView
                resultView?.post(DeferredRunnable(screen, 1))
            }
            else -> {
                val fragment = target as PushCenterMainFragment
                fragment.swipeLayout?.setEnabled(true)
            }
        }
    }
}
