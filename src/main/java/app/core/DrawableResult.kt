package app.core

import android.graphics.drawable.Drawable

/**
 * Result of a drawable load operation
 * @property drawable The loaded drawable
 * @property isCacheHit Whether the drawable was loaded from cache
 */
internal data class DrawableResult(
    val drawable: Drawable,
    val isCacheHit: Boolean
)
