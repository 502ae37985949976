package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.launch

/**
 * One news item in full (text, image and link) under the title of the screen it was opened from.
 * Opening it marks the item as read.
 */
class NewsItemScreen : ScreenFragment() {

    private lateinit var item: RssItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_view_news_item_summary, container, false)
        NewsItemBinder.bind(view, item, null)
        view.findViewById<TextView>(R.id.news_item_link).let {
            it.text = item.link
            ViewUtils.setVisible(it, !item.link.isNullOrEmpty())
        }
        lifecycleScope.launch { RssRepository.markAsRead(item) }
        return view
    }

    companion object {
        @JvmStatic
        fun create(title: String?, item: RssItem): NewsItemScreen = NewsItemScreen().apply {
            this.item = item
            setTitle(title)
        }
    }
}
