package app.core

import android.graphics.drawable.Drawable

/**
 * Picks the drawable of the given entry if it has one, otherwise the default drawable.
 */
object DrawableSelector : (Drawable?, LocationEntry?) -> Drawable? {
    override fun invoke(defaultDrawable: Drawable?, entry: LocationEntry?): Drawable? {
        // A null entry, or an entry without a drawable, yields the default.
        return entry?.drawable ?: defaultDrawable
    }
}
