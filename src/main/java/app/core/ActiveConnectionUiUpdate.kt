package app.core

import android.view.View
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.home.view.HomeModuleActiveConnectionView

/**
 * Shows [connection] in the active connection module (its header and the connection's row), or the hint that
 * there is none; the loading indicator goes either way. Runs on the UI thread.
 */
class ActiveConnectionUiUpdate(private val view: HomeModuleActiveConnectionView, private val connection: Connection?) : Runnable {
    override fun run() {
        view.loadingIndicator?.visibility = View.GONE
        if (connection == null) {
            view.headerView?.visibility = View.GONE
            view.connectionView?.visibility = View.GONE
            view.noContentLayout?.visibility = View.VISIBLE
            view.errorText?.setText(R.string.haf_home_module_activeconnection_none)
            view.errorText?.visibility = View.VISIBLE
        } else {
            view.headerView?.setData(HomeModuleActiveConnectionView.buildHeaderData(connection))
            view.headerView?.visibility = View.VISIBLE
            view.connectionView?.setConnection(null, connection)
            view.connectionView?.visibility = View.VISIBLE
            view.noContentLayout?.visibility = View.GONE
        }
    }
}

/** The sizes of the home modules' content. */
object HomeModuleSizes {
    /** The height of a module's content for its [width] (pixels): half the width, no less than the modules' minimum. */
    @JvmStatic
    fun heightForWidth(width: Int, context: android.content.Context): Int =
        maxOf(width / 2, context.resources.getDimensionPixelSize(R.dimen.haf_home_module_min_content_height))
}
