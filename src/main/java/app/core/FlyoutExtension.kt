package app.core

import android.view.View
import android.view.ViewGroup
import de.talnolor.data.Location

/** A part a detailed location flyout adds below its buttons; null when the location has nothing for it. */
interface FlyoutExtension {
    fun createView(parent: ViewGroup, location: Location): View?
}
