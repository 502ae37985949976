/*
 * Handles two kinds of click on a cast target. Kind 0 takes an RSS item view holder; if its
 * adapter has a listener, it tells the RSS view and pushes a screen built from the view's caption
 * and the item. Any other kind sends RESUME_USAGE to the map fragment's view model.
 */
package app.core

import android.view.View
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.home.view.RssItemAdapter

class HomeRssClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val vh = target as RssItemAdapter.RssItemViewHolder
                vh.adapter.adapterListener?.let { listener ->
                    val item = vh.item
                    // Throws ClassCastException if the listener is some other type.
                    listener as RssAdapterListener
                    val rssView: HomeModuleRssView = listener.view
                    val navigation = listener.navigation
                    rssView.onRssItemClick()
                    navigation.push(
                        RssLinks.createScreen(
                            rssView.caption,
                            item
                        ),
                        7
                    )
                }
            }

            else -> {
                val t = target as MapFragment
                t.requireViewModel()
                    .handleAction(null, "RESUME_USAGE")
            }
        }
    }
}
