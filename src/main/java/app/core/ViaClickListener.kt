package app.core

import android.view.View

/** Opens the editing of the vias. */
class ViaClickListener(private val actions: RequestActions) : View.OnClickListener {
    override fun onClick(v: View) = actions.showVias()
}
