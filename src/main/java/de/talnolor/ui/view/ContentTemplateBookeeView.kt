/*
 * Inflates a fixed layout into this view and hands its four content modules, divider and
 * external-content button to ContentTemplateView through overridden properties.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity
import de.talnolor.common.R
import app.core.ContentModule

class ContentTemplateBookeeView(context: ComponentActivity) : ContentTemplateView(context, null) {

    /**
     * This block runs before the property initializers below, so their findViewById calls find the
     * inflated children; moved after them, the lookups would return null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_template_bookee, this, true)
    }

    override val modules: List<ContentModule> = listOf(
            findViewById(R.id.content_module_charge_level),
            findViewById(R.id.content_module_pricing),
            findViewById(R.id.content_module_address),
            findViewById(R.id.content_module_image))
    override val divider: View = findViewById(R.id.divider)
    override val externalContentButton: Button = findViewById(R.id.button_external_content)
}
