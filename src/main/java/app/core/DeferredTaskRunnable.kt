/*
 * Runs one of two deferred actions chosen by kind. Kind 0 resolves locations on a
 * UniversalLinkHandler with a string map. Any other kind treats the payload as the activity and
 * hides its top and bottom containers when the fragment's action menu placement is
 * HIDE_CONTAINERS.
 */
package app.core

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import de.talnolor.android.UniversalLinkHandler
import de.talnolor.common.R

import java.util.HashMap

internal class DeferredTaskRunnable(private val kind: Int, private val target: Any, private val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> UniversalLinkHandler.resolveLocations(target as UniversalLinkHandler, payload as HashMap<String, String?>)
            else -> (target as ScreenFragment).run {
                val state = actionMenuState
                val topContainer = (payload as FragmentActivity).findViewById<ViewGroup>(R.id.trm_main_container_top)
                val bottomContainer = payload.findViewById<ViewGroup>(R.id.trm_main_container_bottom)

                // A container missing from the activity layout is skipped by the ?. calls.
                if (state.placement == TrmCampaigns.HIDE_CONTAINERS) {
                    topContainer?.visibility = View.GONE
                    bottomContainer?.visibility = View.GONE
                }
            }
        }
    }
}
