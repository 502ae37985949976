package app.core

import android.view.View

/** Resets the request's options to their defaults. */
class OptionResetListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.resetOptions()
}
