/*
 * Shows a location's info texts in the flyout: their non-null texts joined by line breaks in one
 * TextView, or no view at all when none of them has text.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.data.Location

/** The location's info texts, one line each. */
class FlyoutInfoExtension(private val context: Context) : FlyoutExtension {
    override fun createView(parent: ViewGroup, location: Location): View? {
        val texts = location.infotexts.mapNotNull { it.txtN }
        if (texts.isEmpty()) return null
        return TextView(context).apply { text = texts.joinToString("\n") }
    }
}
