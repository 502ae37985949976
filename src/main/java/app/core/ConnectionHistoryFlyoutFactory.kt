/*
 * Builds the connection history flyout content each time it is invoked. It inflates the layout
 * with no parent, gives the list the flyout's adapter and stores that list on the flyout.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class ConnectionHistoryFlyoutFactory(
    activity: FragmentActivity,
    @JvmField val flyout: HistoryFlyout
) : () -> View {
    @JvmField
    val context: Context = activity

    override fun invoke(): View {
        val content = LayoutInflater.from(context).inflate(R.layout.connection_history_flyout_content, null)
        val historyList = content.findViewById<RecyclerView>(R.id.connection_history_flyout_history_list)
        historyList.adapter = flyout.adapter
        // Every call replaces the flyout's stored reference with the newly inflated list, so only
        // the latest view is kept.
        flyout.recyclerView = historyList
        return content
    }
}
