/*
 * Room type converter that stores a tinted icon as an integer reference into a bitmap storage and
 * turns a reference back into an icon. fromDrawable converts the icon to a bitmap and puts it in
 * storage. toDrawable looks the bitmap up and falls back to a placeholder drawable.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import de.talnolor.utils.GraphicUtils

@StabilityInferred(parameters = 0)
@ProvidedTypeConverter
class DrawableBitmapConverter(
    private val context: Context
) {
    /**
     * Loaded on first use; throws if the placeholder resource cannot be resolved.
     */
    private val placeholderDrawable by lazy {
        ContextCompat.getDrawable(context, de.talnolor.android.R.drawable.haf_help_placeholder)
            ?: error("haf_help_placeholder is not found!")
    }

    private val bitmapStorage = BitmapStorageProvider.getBitmapStorage()

    @TypeConverter
    fun fromDrawable(storageDrawable: TintedIcon): Int {
        // A null icon, or a null result anywhere along the chain, is stored as reference 0.
        return storageDrawable
            .icon
            ?.let { GraphicUtils.toBitmap(it) }
            ?.let { bitmap ->
                bitmapStorage.put(bitmap)
            }
            ?: 0
    }

    @TypeConverter
    fun toDrawable(reference: Int): TintedIcon {
        // The original reference is kept in the result even when the placeholder is used.
        return BitmapStorageProvider.getBitmapStorage()
            .getBitmap(reference)
            .let { bitmap ->
                if (bitmap == null) placeholderDrawable
                else GraphicUtils.toDrawable(bitmap, context) ?: placeholderDrawable
            }
            .let { drawable ->
                TintedIcon(
                    drawable,
                    reference
                )
            }
    }
}
