package de.talnolor.utils

import android.content.Context
import app.core.RequestParams3
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.options.OptionDescriptionProviderFactory
import de.talnolor.utils.options.RequestOptionsUtils

/**
 * Describes the chosen options of a connection request as text (see
 * OptionDescriptionProviderFactory), with the connection options screen's definitions.
 */
class ConnectionOptionDescriptionProvider(val context: Context, val requestOptions: RequestParams3) : OptionDescriptionProvider {

    private var excludeVias = false

    private var alwaysShowProducts = MainConfig.instance.shouldShowProductsDescription(requestOptions)

    fun setExcludeVias(exclude: Boolean) {
        excludeVias = exclude
    }

    /** With [value] set, only what a request profile keeps is described: the vias are left out. */
    fun setShowProfileOptions(value: Boolean) {
        excludeVias = value
    }

    fun setAlwaysShowProducts(value: Boolean) {
        alwaysShowProducts = value
    }

    override fun getOptionsDescription(): String {
        val uiGroup = RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_connection_options)
        return OptionDescriptionProviderFactory.createDescriptionProvider(context, uiGroup, requestOptions, alwaysShowProducts, excludeVias).optionsDescription
    }
}
