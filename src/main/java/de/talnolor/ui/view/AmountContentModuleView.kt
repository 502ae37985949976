package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.PluralsRes
import app.core.getContentStyleProperty
import de.talnolor.common.R
import de.talnolor.data.Location

/**
 * Custom implementation of [TextIconContentModuleView] with support for quantity strings.
 */
class AmountContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    /**
     * A reference to a quantity string which should be used to format the amount.
     *
     * If the value is 0, the property value is shown as it is.
     *
     * The count will be passed as argument for formatting.
     */
    @PluralsRes
    private val amountReference: Int

    /**
     * Null when the attributeName attribute is not set in XML.
     */
    private val attributeName: String?

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.AmountContentModuleView,
            0, 0
        )

        setImage(
            typedArray.getResourceId(
                R.styleable.AmountContentModuleView_android_icon, R.drawable.haf_attr_msp_info
            ),
            typedArray.getResourceId(
                R.styleable.AmountContentModuleView_iconContentDescription, 0
            )
        )
        amountReference = typedArray.getResourceId(
            R.styleable.AmountContentModuleView_amountReference, 0
        )
        attributeName = typedArray.getString(R.styleable.AmountContentModuleView_attributeName)
        // Every attribute must be read before recycle(). The typed array cannot be used
        // afterwards.
        typedArray.recycle()
    }

    override fun bindLocation(location: Location): Boolean {
        val amount: Int
        // amount is only a presence flag, 0 or 1. It is not the count that gets formatted.
        amount = if (location.contentStyle?.properties?.containsKey(attributeName) == true) 1 else 0
        var text: String? = null
        if (amount > 0) {
            if (amountReference == 0) {
                // With no plural resource (0), the raw property value is shown unchanged.
                text = getContentStyleProperty(location, attributeName)
            } else {
                val value = getContentStyleProperty(location, attributeName)
                // A missing value becomes 0, and a non-numeric value makes toInt() throw. For
                // example, "3" yields getQuantityString(ref, 3, 3): 3 picks the plural form and is
                // also the format argument.
                val i = value?.toInt() ?: 0
                text = resources.getQuantityString(amountReference, i, i)
            }
        }
        // The text stays null when the property is absent.
        return bindText(text, null)
    }
}
