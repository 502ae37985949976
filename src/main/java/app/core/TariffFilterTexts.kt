package app.core

import android.content.Context
import de.talnolor.tariff.filters.config.TariffFilter
import de.talnolor.utils.getResourceStringByName
import java.util.Locale

/**
 * Texts of a tariff filter from the string resources haf_tariff_filter_label_<category> and
 * haf_tariff_filter_option_<category>_<option>; without a resource the raw name is shown.
 */
object TariffFilterTexts {
    fun getLabel(context: Context, filter: TariffFilter): String =
        context.getResourceStringByName("haf_tariff_filter_label_${filter.category}".lowercase(Locale.ROOT), filter.category)
            ?: filter.category

    fun getOptionLabels(context: Context, filter: TariffFilter): Array<String> =
        filter.options.map { option ->
            context.getResourceStringByName("haf_tariff_filter_option_${filter.category}_$option".lowercase(Locale.ROOT), option)
                ?: option
        }.toTypedArray()
}
