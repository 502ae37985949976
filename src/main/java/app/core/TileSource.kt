package app.core

import android.graphics.BitmapFactory

/**
 * Where a tile loader's tiles come from: the provider that loads them, whose settings cap the
 * decoded bitmap size, and a last adjustment of the decode options.
 */
class TileSource(@JvmField val provider: TileProvider, @JvmField val optionsAdjuster: OptionsAdjuster = OptionsAdjuster { }) {
    /** The kinds of storage a provider reads tiles from, tried in the order they were added. */
    enum class Kind { ZIPFILE, FILESYSTEM, DOWNLOAD }

    fun interface OptionsAdjuster {
        fun adjust(options: BitmapFactory.Options)
    }
}
