/*
 * Shows a location's "OP" content style property as text beside a fixed icon and description,
 * returning whatever setContentText reports.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import app.core.getContentStyleProperty

class OpeningHoursContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_time, R.string.haf_content_template_opening_hours_descr)
    }

    override fun updateContent(location: Location): Boolean {
        return setContentText(location.getContentStyleProperty("OP"), null)
    }

}
