/*
 * Resolves a MenuActionFragment under KEY by creating a WebTicketingScreen for a URL read from the
 * options bundle.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle
import de.talnolor.proguard.Keep
import app.core.MenuActionFragment
import app.core.ValueResolver
import app.core.WebTicketingScreen

@Keep
class WebviewTicketingScreenProvider : ValueResolver<MenuActionFragment> {

    override fun getKey(): String = KEY

    /**
     * The URL is read from options under the same string as the resolver key.
     */
    private val urlKey = KEY

    override suspend fun getValue(context: Context?, options: Bundle?): MenuActionFragment {
        val url = options?.getString(urlKey) ?: ""
        // Missing options or URL give an empty string; every other argument is a fixed blank, null
        // or false.
        return WebTicketingScreen.createInstance(url, "", "", "", null, null, false)
    }

    companion object {
        const val KEY = "de.talnolor.ticketing.web.URL"
    }
}
