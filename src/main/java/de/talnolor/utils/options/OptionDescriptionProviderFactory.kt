package de.talnolor.utils.options

import android.content.Context
import app.core.RequestParams
import app.core.RequestParams3
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.utils.OptionDescriptionProvider
import de.talnolor.utils.getResourceStringByName

/**
 * Describes a request by the options of an options screen: for every entry whose option is active
 * and not at its default, its title, or the description of its value; then the vias (unless
 * excluded) and, if asked, the chosen products. Parts are joined by ", ".
 */
object OptionDescriptionProviderFactory {

    @JvmStatic
    fun createDescriptionProvider(
        context: Context,
        uiGroup: OptionUiGroup,
        request: RequestParams,
        alwaysShowProducts: Boolean,
        excludeVias: Boolean,
    ): OptionDescriptionProvider = OptionDescriptionProvider {
        val parts = ArrayList<String>()
        for (ui in uiGroup.options) {
            val key = ui.key ?: continue
            val option = request.optionMap[key] ?: continue
            if (!request.isOptionActive(key)) continue
            val value = request.getOptionValue<Any>(key, true)
            if (value == null || value == option.defaultValue) continue
            val ordinal = (option as? EnumerableRequestOption<*>)?.getValueOrdinal(value) ?: -1
            val text = ui.valueDescriptions?.getOrNull(ordinal)?.let { context.getResourceStringByName(it, -1) }
                ?: context.getResourceStringByName(ui.title, -1)
            if (text != null) parts.add(if (value is Boolean || ui.valueDescriptions != null) text else "$text: $value")
        }
        if (!excludeVias && request is RequestParams3) {
            request.viaLocations.filterNotNull().forEach { parts.add(it.name) }
        }
        if (alwaysShowProducts && request.productsField.isNotEmpty()) {
            parts.add(request.getProductSetString())
        }
        parts.joinToString(", ")
    }
}
