/*
 * Re-runs the helper's view setup on its fragment's current view; requireView throws if the
 * fragment has no view.
 */
package app.core

import de.talnolor.ui.view.TabbedViewPagerHelper

class TabbedPagerRefreshCoroutine(private val helper: TabbedViewPagerHelper) {

    suspend fun run() {
        val view = helper.fragment.requireView()
        helper.setupView(view)
    }
}
