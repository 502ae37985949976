/*
 * Shows a location's "TE" property with phone numbers auto-linked and clickable.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import app.core.getContentStyleProperty

class PhoneContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_phone, R.string.haf_content_template_phone_descr)
        textView.autoLinkMask = Linkify.PHONE_NUMBERS
        textView.linksClickable = true
    }

    override fun updateContent(location: Location): Boolean {
        setContentText(location.getContentStyleProperty("TE"), null)
        // Unlike its sibling modules, it ignores setContentText's result and reports instead
        // whether the view ended up visible after the text was set.
        textView.setFocusable(NOT_FOCUSABLE)
        return visibility == VISIBLE
    }

}
