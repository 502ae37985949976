package de.talnolor.app.menu.factory

import android.content.Context
import android.util.Log
import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuProvider
import org.xmlpull.v1.XmlPullParser

/**
 * Creates the provider of a navigation menu from the menu's XML resource `haf_menu_<type>`
 * ("drawer", "bottom"): its root element names the provider class in the attribute `provider`.
 */
class XmlBasedMenuFactory(private val context: Context, private val type: String) {

    /** The configured provider, or null when the menu has no resource or its provider is not in the app. */
    fun createNavigationMenuProvider(): NavigationMenuProvider? {
        val res = when (type) {
            "drawer" -> R.xml.haf_menu_drawer
            "bottom" -> R.xml.haf_menu_bottom
            else -> return null
        }
        val parser = context.resources.getXml(res)
        try {
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.eventType == XmlPullParser.END_DOCUMENT) return null
            }
            val className = parser.getAttributeValue(null, "provider") ?: return null
            return Class.forName(className).getDeclaredConstructor().newInstance() as NavigationMenuProvider
        } catch (e: ReflectiveOperationException) {
            Log.w("XmlBasedMenuFactory", "No provider for the $type menu", e)
            return null
        } finally {
            parser.close()
        }
    }
}
