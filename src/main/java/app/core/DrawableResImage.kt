/*
 * Supplies a drawable from an Android drawable resource id, resolved against whatever context is
 * passed at each call. Equality and hashing depend only on that id, so two instances with the same
 * id can stand in for each other in sets and map keys.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Retrieve image drawable by resource
 */
internal class DrawableResImage(@DrawableRes private val imageRes: Int) : DrawableProvider {

    override fun getDrawable(context: Context): Drawable? {
        // ContextCompat.getDrawable is declared nullable, and its result is returned unchanged.
        return ContextCompat.getDrawable(context, imageRes)
    }

    override fun equals(other: Any?): Boolean {
        return other is DrawableResImage && other.imageRes == this.imageRes
    }

    override fun hashCode(): Int {
        return imageRes.hashCode()
    }

    override fun toString(): String {
        return "DrawableResImage(imageRes=$imageRes)"
    }

}
