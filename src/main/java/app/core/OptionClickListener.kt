package app.core

import android.view.View

/** Opens the options of the request. */
class OptionClickListener(private val actions: RequestActions) : View.OnClickListener {
    override fun onClick(v: View) = actions.showOptions()
}
