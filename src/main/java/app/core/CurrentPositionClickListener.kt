package app.core

import android.view.View

/** Takes the current position as start. */
class CurrentPositionClickListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.useCurrentPosition()
}
