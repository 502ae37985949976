/*
 * Shows a location's charge level and expected range as text, with a separate description, and
 * picks a battery icon when `CHARGE_LEVEL` exists and a distance icon otherwise.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import app.core.StringNumberUtils
import app.core.getContentStyleProperty
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.utils.StringUtils

/**
 * A more specific variant of [TextIconContentModuleView] showing a charge level.
 * Its text contains the charge level and the approximated range.
 */
class ChargeLevelContentModuleView(context: Context, attrs: AttributeSet?) :
    TextIconContentModuleView(context, attrs, 0) {
    override fun bindLocation(location: Location): Boolean {
        //display battery image only if CHARGE_LEVEL present
        val hasChargeLevel = location.contentStyle?.properties?.containsKey("CHARGE_LEVEL") ?: false
        setImage(if (hasChargeLevel) R.drawable.haf_attr_msp_battery else R.drawable.haf_attr_msp_distance)

        var text = StringBuilder()
        val textDescription = StringBuilder()

        getContentStyleProperty(location, "CHARGE_LEVEL")?.let {
            text.append(it).append("%")
            textDescription.append(resources.getString(R.string.haf_content_template_chargelevel_descr, it)).append(", ")
        }

        getContentStyleProperty(location, "EXPECTED_RANGE_IN_METER")?.let {
            // If the range cannot be parsed or formatted, the whole range part is left out of both
            // the text and the description.
            val range: Int? = StringNumberUtils.parseNumber(it)?.toInt()
            if (range != null) {
                val rangeString = StringUtils.getFormattedDistance(context, range)
                if (rangeString != null) {
                    // Layout differently if we already have charge level
                    val showBrackets =  text.isNotEmpty()
                    // With `CHARGE_LEVEL` "80" and a range formatted as "12 km", the text becomes
                    // "80% (~12 km)". Without a charge level it is just "~12 km".
                    if (showBrackets) {
                        text.append(" (")
                    }

                    text.append("~").append(rangeString).run {
                        if (showBrackets) {
                            text.append(")")
                        }
                    }

                    textDescription.append(resources.getString(R.string.haf_content_template_range_descr, rangeString))
                }
            }

        }

        // When neither property is present, both builders are passed empty.
        return this.bindText(text, textDescription)
    }
}
