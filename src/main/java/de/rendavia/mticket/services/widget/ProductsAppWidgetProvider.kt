package de.rendavia.mticket.services.widget

import de.tickeos.mobile.android.R

/** The shop's products on the home screen (widget type 2: ProductsRemoteViewsFactory fills its list). */
class ProductsAppWidgetProvider : BaseAppWidgetProvider() {
    override val layoutId = R.layout.eos_ms_appwidget_products
}
