/*
 * Shows a location's description next to a fixed address icon and its content description,
 * returning whatever `bindText` returns.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location

class AddressContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {
    init {
        setImage(R.drawable.haf_attr_msp_address, R.string.haf_content_template_address_descr)
    }

    override fun bindLocation(location: Location): Boolean {
        return bindText(location.description, null)
    }
}
