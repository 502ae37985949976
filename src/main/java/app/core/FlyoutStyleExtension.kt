package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.data.Location

/** The location's messages (e.g. disruptions at a stop), one line each under their head. */
class FlyoutStyleExtension(private val context: Context) : FlyoutExtension {
    override fun createView(parent: ViewGroup, location: Location): View? {
        val texts = location.messages.mapNotNull { it.head ?: it.text }
        if (texts.isEmpty()) return null
        return TextView(context).apply { text = texts.joinToString("\n") }
    }
}
