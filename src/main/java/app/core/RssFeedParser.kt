/*
 * Builds an RSS channel and its items from parser events, where a key is a tag name, a closing tag
 * is prefixed with '/', map holds attributes and value holds text. currentTag records whether
 * events fall inside an item, inside an image, or at the top level. pendingTag and
 * descriptionBuffer gather text split across nested events. finish assigns fallback ids and
 * publishes the item list to result.
 */
package app.core

import de.talnolor.data.MyCalendar
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssParserCallback
import de.talnolor.utils.CalendarUtils
import java.util.Hashtable

class RssFeedParser(
    calendar: MyCalendar,
    val result: ChannelWithItems
) : RssParserCallback {

    /**
     * Items whose validity window excludes this time are dropped.
     */
    private val createdTimeMillis: Long? = calendar.timeInMillis

    private val items: ArrayList<RssItem> = ArrayList()
    private val channel: RssChannel = result.channel

    private var currentTag: String = ""
    private var skipItem: Boolean = false

    private var pendingTag: String = ""
    private var descriptionBuffer: String = ""

    override fun start() {
    }

    override fun sendEvent(key: String?, map: Hashtable<String, String>?, value: String?) {
        var value = value
        if (value == null) {
            value = ""
        }

        // This is read before any new item is added, so at "/item" it is the item being closed.
        val item = items.lastOrNull()
        val isTopLevel = currentTag.isEmpty()

        // Inside an item or an image, currentTag is not empty, so their title and link never
        // overwrite the channel's fields.
        if (isTopLevel && key != null) {
            when (key) {
                "title" -> channel.name = value
                "link" -> channel.link = value
                "pubDate" -> channel.publishDate =
                    CalendarUtils.convRFC822ToMyCalendar(value)?.timeInMillis ?: -1L
                "description" -> channel.description = value
            }
        }

        if (key == "item") {
            currentTag = "item"
            items.add(RssItem(channelId = channel.id))
            return
        }
        // skipItem covers only the current item and is reset for the next one.
        if (key == "/item") {
            currentTag = ""
            if (skipItem) {
                items.remove(item)
            }
            skipItem = false
            return
        }

        if (currentTag == "item") {
            if (item == null) return

            // Text inside a buffered field is appended until the matching closing tag arrives.
            // With pendingTag "title", the key "b" or "/b" is appended, while "/title" gives
            // "title" after substring(1) and falls through. A null key is always appended.
            if (pendingTag != "" && pendingTag != key?.substring(1)) {
                descriptionBuffer = descriptionBuffer +
                    HtmlEncoding.eliminateHTMLEncoding(value)
                return
            }

            if (key != null) {
                when (key) {
                    "title" -> {
                        pendingTag = key
                        descriptionBuffer = HtmlEncoding.eliminateHTMLEncoding(value)
                    }
                    "/title" -> {
                        pendingTag = ""
                        item.title = descriptionBuffer
                    }
                    "description", "content:encoded" -> {
                        pendingTag = key
                        descriptionBuffer = HtmlEncoding.eliminateHTMLEncoding(value)
                    }
                    "/description", "/content:encoded" -> {
                        pendingTag = ""
                        item.description = descriptionBuffer
                    }
                    "link" -> item.link = HtmlEncoding.eliminateHTMLEncoding(value)
                    "category" -> item.category = value
                    "pubDate" -> item.publishDate =
                        CalendarUtils.convRFC822ToMyCalendar(value)?.timeInMillis ?: -1L
                    "guid" -> item.id = value + ":" + item.channelId
                    "enclosure" -> {
                        // Only the first enclosure with an image MIME type is kept. Its address
                        // comes from the "link" attribute, or from "url" when "link" is absent.
                        if (item.image == null) {
                            val isImage = map?.get("type")?.startsWith("image/") == true
                            if (isImage) {
                                item.image = RssImage(map?.get("link") ?: map?.get("url"))
                            }
                        }
                    }
                    "validity" -> {
                        val start = map?.get("start")?.let { MyCalendar.fromIso8601(it).timeInMillis }
                                ?: 0L
                        val end = map?.get("end")?.let { MyCalendar.fromIso8601(it).timeInMillis }
                                ?: Long.MAX_VALUE
                        // A missing start means 0 and a missing end means Long.MAX_VALUE, and both
                        // bounds are inclusive. With no bounds given, no item is skipped.
                        skipItem = createdTimeMillis != null &&
                                !(start <= createdTimeMillis && createdTimeMillis <= end)
                    }
                }
            }
        } else if (key == "image") {
            currentTag = "image"
        } else if (key == "/image") {
            currentTag = ""
        } else if (key == "url" && currentTag == "image") {
            if (channel.icon == null) {
                channel.icon = RssImage(value)
            } else {
                channel.icon!!.url = value
            }
        }
    }

    override fun finish() {
        val items: List<RssItem> = items
        for (item in items.filter { it.id.isBlank() }) {
            // With title "A" and description "B", the id is "2081:" followed by the channel id,
            // because "AB".hashCode() is 65*31+66.
            item.id = (item.title + item.description).hashCode().toString() + ":" + channel.id
        }
        result.items = this.items
    }
}
