package app.core

import android.graphics.drawable.Drawable

/** The icon of a location search row: the entry's own drawable (e.g. a contact's photo), else the location's. */
class DrawableSelector private constructor() : (Drawable?, LocationEntry?) -> Drawable? {
    override fun invoke(locationIcon: Drawable?, entry: LocationEntry?): Drawable? = entry?.drawable ?: locationIcon

    companion object {
        @JvmField
        val INSTANCE = DrawableSelector()
    }
}
