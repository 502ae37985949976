/*
 * Adapts a ConnectionRequestHeaderView to the flyout framework, with the one lazily built view
 * serving as the created, peek and content view. The flyout is neither sticky nor expandable and
 * has no fragment.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView

/**
 * The map planner's request header (start, target, time, search) as a flyout over the map. It
 * tells [onExpanded] when it opens and [onDismissed] when it is closed.
 */
class HeaderFlyout(context: Context, private val viewModel: ConnectionRequestViewModel) : FlyoutProvider(context) {
    var actions: RequestActions? = null
    var onExpanded: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    /**
     * Built on first access. Actions set after that are not passed to the view, so set actions
     * before the flyout first asks for a view.
     */
    val headerView: ConnectionRequestHeaderView? by lazy {
        ConnectionRequestHeaderView(context, null).also { view ->
            actions?.let { view.setActions(it) }
            view.setViewModel(viewModel, this)
        }
    }

    override fun createView(container: ViewGroup): View? = headerView

    override fun getFragment(): Fragment? = null

    override fun isSticky(): Boolean = false

    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.MAP_PLANNER

    override fun getPeekView(): View? = headerView

    override fun getContentView(): View? = headerView

    override fun isExpandable() = false

    /**
     * Collapsing calls onExpanded too, the same callback that expanding calls.
     */
    override fun onCollapsed() {
        super.onCollapsed()
        onExpanded?.invoke()
    }

    override fun onExpanded() {
        super.onExpanded()
        onExpanded?.invoke()
    }

    /**
     * Fires onDismissed after the parent's handling, whatever closedManually and wasCollapsed say.
     */
    override fun onClosed(closedManually: Boolean, wasCollapsed: Boolean) {
        super.onClosed(closedManually, wasCollapsed)
        onDismissed?.invoke()
    }
}
