package app.core

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils

/**
 * Fills a news item view (haf_view_news_item_summary, the home module's item): title, date,
 * text and image, the [placeholder] where the item has no image. Views the layout lacks are skipped.
 */
object NewsItemBinder {
    @JvmStatic
    fun bind(view: View, item: RssItem, placeholder: Drawable?) {
        view.findViewById<TextView?>(R.id.news_item_title)?.text = item.title
        view.findViewById<TextView?>(R.id.news_item_date)?.apply {
            text = if (item.publishDate > 0) DateUtils.formatDateTime(context, item.publishDate,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) else null
        }
        view.findViewById<TextView?>(R.id.news_item_description)?.text =
            item.description?.let { TalnolorTextUtils.fromHtml(it) }
        view.findViewById<ImageView?>(R.id.news_item_image)?.let {
            val image = item.image?.createDrawable() ?: placeholder
            it.setImageDrawable(image)
            ViewUtils.setVisible(it, image != null)
        }
        // An unread item's title is bold.
        view.findViewById<TextView?>(R.id.news_item_title)?.setTypeface(null,
            if (item.readDate == null) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
    }
}

typealias RssItemBinder = NewsItemBinder
