package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat

/**
 * Resolves an HTML image tag's source, the name of a drawable resource, to that drawable at its
 * own size; an unknown name gives no image.
 */
class ResImageGetter(private val context: Context) : Html.ImageGetter {
    @SuppressLint("DiscouragedApi")
    override fun getDrawable(source: String?): Drawable? {
        val id = context.resources.getIdentifier(source ?: return null, "drawable", context.packageName)
        if (id == 0) return null
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
