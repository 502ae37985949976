package app.core

import android.view.View

/** Opens the selection of the request's target. */
class TargetClickListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.selectTarget()
}
