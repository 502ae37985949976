package de.talnolor.data.rss

import java.util.Hashtable

/**
 * Receives the elements of a feed from [RssXmlReader]: a start tag with its attributes and its
 * leading text, an end tag as "/name".
 */
interface RssParserCallback {
    fun start()
    fun sendEvent(key: String?, map: Hashtable<String, String>?, value: String?)
    fun finish()
}
