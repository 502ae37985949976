/*
 * Callback that ignores its argument and points the icon view's via anchors at the header's via
 * description view.
 */
package app.core

import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.view.AbAnIconView

class ConnectionViaAnchorsListener (
        private val iconView: AbAnIconView,
        private val header: ConnectionRequestHeaderView)
    : (Any?) -> Unit
{
    override fun invoke(selected: Any?) {

        iconView.setViaAnchorViews(listOf(header.viaDescription))
    }
}
