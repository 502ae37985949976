package app.core

import android.view.View
import android.view.ViewGroup
import de.talnolor.data.Location

/** A part a detailed location flyout adds below its buttons; null when the location has nothing for it. */
interface FlyoutExtension {
    fun createView(parent: ViewGroup, location: Location): View? = getExpandedContent(location)?.view

    /** A text about the location, for the flyout's description; null for none. */
    fun getDescription(location: Location): String? = null

    /** The view this part adds for the location, with its callbacks; null when it has nothing. */
    fun getExpandedContent(location: Location): ViewCallbacks? = null
}

/** A flyout part under the name the map screens give it. */
typealias LocationContentProvider = FlyoutExtension
