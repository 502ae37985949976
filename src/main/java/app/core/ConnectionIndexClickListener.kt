/*
 * Opens the connection details pager at a fixed index, starting from the overview screen reached
 * through the adapter's listener. It does nothing while the adapter has no listener.
 */
package app.core

import android.view.View
import androidx.core.os.bundleOf

class ConnectionIndexClickListener(private val owner: ConnectionAdapter,
                                   private val connectionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.let { listener ->
            val source = (listener as ConnectionSelectionHandler).target as ConnectionOverviewScreen
            val frag = ConnectionDetailsPagerScreen()
            frag.arguments = bundleOf("ARG_CONNECTION_INDEX" to connectionIndex)
            ScreenNavigator.of(source).navigate(frag, null, 7)
        }
    }
}
