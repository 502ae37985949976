/*
 * Lists a walking section's navigation elements, one row each; every row's line view shows its
 * element with a bottom divider and its info view hidden.
 */
package app.core

import android.view.View

import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.ui.view.IVNavigationLineView

class WalkNavigationAdapter(val walkSection: ConSection) : SimpleLayoutAdapter(R.layout.haf_view_navigate_walk_simple) {
    /**
     * A section without elements shows no rows.
     */
    override fun getItemCount(): Int = walkSection.gisData.navigationElements.size

    override fun bind(position: Int, view: View) {
        val naviLineView = view.findViewById<IVNavigationLineView>(R.id.haf_kids_navigate_walk_line_view)
        naviLineView.setShowBottomDivider(true)
        naviLineView.setNavigationElement(
            walkSection.gisData.navigationElements[position],
            "NavigateNavigationElement",
            null
        )
        naviLineView.infoView.visibility = View.GONE
    }
}
