package app.core

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** A decoded map tile. */
class TileDrawable(resources: Resources, bitmap: Bitmap) : BitmapDrawable(resources, bitmap)
