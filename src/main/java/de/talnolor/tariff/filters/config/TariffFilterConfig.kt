package de.talnolor.tariff.filters.config

import android.content.Context
import de.talnolor.android.R
import java.io.InputStream

/**
 * The tariff filters offered above a tariff list, row by row, read from res/raw/haf_tariff_filters.json.
 */
data class TariffFilterConfig(val filterRows: List<List<TariffFilter>> = emptyList()) {
    companion object {
        @JvmStatic
        fun openStream(context: Context): InputStream = context.resources.openRawResource(R.raw.haf_tariff_filters)
    }
}
