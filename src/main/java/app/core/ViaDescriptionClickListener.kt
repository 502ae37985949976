package app.core

import android.view.View

/** A tap on the via description opens the editing of the vias. */
class ViaDescriptionClickListener(private val actions: RequestActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = actions.showVias()
}
