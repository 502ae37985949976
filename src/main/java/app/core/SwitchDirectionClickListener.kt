package app.core

import android.view.View

/** Swaps start and target (and reverses the vias). */
class SwitchDirectionClickListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.switchDirections()
}
