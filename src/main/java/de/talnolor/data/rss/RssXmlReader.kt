/*
 * Turns an XML stream into flat callback events. It sends start first, then one event per opening
 * tag with its attributes and any text right after it, then one per closing tag named with a
 * leading slash, and finish at the end.
 */
package de.talnolor.data.rss

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.util.Hashtable

/**
 * Walks an RSS document and hands its elements to a [RssParserCallback].
 */
object RssXmlReader {

    @JvmStatic
    fun read(input: InputStream, callback: RssParserCallback) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        callback.start()
        var event = parser.next()
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                val name = parser.name
                val attributes = Hashtable<String, String>()
                for (i in 0 until parser.attributeCount) {
                    attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                }
                event = parser.next()
                var text = ""
                if (event == XmlPullParser.TEXT) {
                    text = parser.text.trim()
                    event = parser.next()
                }
                callback.sendEvent(name, attributes, text)
                // The event after the tag, and after its text if there was any, has already been
                // read, so the loop goes on without calling next again; otherwise a closing or
                // nested tag right after it would be lost.
                continue
            }
            if (event == XmlPullParser.END_TAG) {
                callback.sendEvent("/" + parser.name, null, null)
            }
            event = parser.next()
        }
        callback.finish()
    }
}
