/*
 * Returns the same possibly null drawable whatever context is passed.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable

class ConstantDrawableProvider(
    private val drawable: Drawable?
) : DrawableProvider {
    override fun getDrawable(context: Context) = drawable
}
