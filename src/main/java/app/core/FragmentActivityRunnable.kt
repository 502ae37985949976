package app.core

import androidx.fragment.app.FragmentActivity

/**
 * kind 0: a screen with a menu state was created: the activity's campaign containers follow its placement and show its banners.
 */
class FragmentActivityRunnable(private val kind: Int, private val fragment: ScreenFragment, private val activity: FragmentActivity) : Runnable {
    override fun run() {
        val state = fragment.actionMenuState ?: return
        if (kind == 0 && !activity.isFinishing) {
            TrmCampaigns.showContainers(state, activity)
        }
    }
}
