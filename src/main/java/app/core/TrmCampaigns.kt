package app.core

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The campaign containers of the main activity (above and below the screens).
 */
object TrmCampaigns {
    /** A screen placement that shows no campaigns: both containers are hidden. */
    const val HIDE_CONTAINERS = 0

    private var top: WeakReference<ViewGroup>? = null
    private var bottom: WeakReference<ViewGroup>? = null

    @JvmStatic
    fun bindContainers(top: ViewGroup?, bottom: ViewGroup?) {
        this.top = top?.let { WeakReference(it) }
        this.bottom = bottom?.let { WeakReference(it) }
    }

    /** Shows the bound containers again for a screen whose [state] does not hide them. */
    @JvmStatic
    fun showContainers(state: ActionMenuState) {
        if (state.placement != HIDE_CONTAINERS) {
            top?.get()?.visibility = View.VISIBLE
            bottom?.get()?.visibility = View.VISIBLE
        }
    }
}
