package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.data.StyledProductIcon

/**
 * A null receiver passes a null icon resource to the provider.
 */
fun StyledProductIcon?.asProductDrawable(context: Context): Drawable? {
    val provider = ProductResourceProvider(context, this?.iconResource)
    return provider.getDrawable()
}

fun StyledProductIcon?.asProductMapDrawableResId(context: Context): Int {
    val provider = ProductResourceProvider(context, this?.iconResource)
    return provider.getMapDrawableResourceId()
}
