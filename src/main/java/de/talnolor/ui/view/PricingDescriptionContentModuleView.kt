/*
 * Shows a location's "PRICING_DESCRIPTION" property as text beside an icon. It is the only module
 * here whose icon has no description string.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import app.core.getContentStyleProperty

/**
 * Shows contentModule "PricingDescription"
 */
class PricingDescriptionContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_price)
    }

    override fun updateContent(location: Location): Boolean {
        return setContentText(location.getContentStyleProperty("PRICING_DESCRIPTION"), null)
    }

}
