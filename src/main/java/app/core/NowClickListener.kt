package app.core

import android.view.View

/** Sets the request's time back to now. */
class NowClickListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.requestNow()
}
