/*
 * Resolves the help key to a web view screen that shows the support page. The URL comes from the
 * URL_SUPPORT setting passed through UrlParamBuilder, and the title is a localized support string.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.android.R
import de.talnolor.proguard.Keep

import app.core.AppSettings
import app.core.ScreenFragment
import app.core.UrlParamBuilder
import app.core.ValueResolver
import app.core.WebViewFragment

@Keep
class TicketWebHelpScreenProvider : ValueResolver<ScreenFragment> {

    override fun getKey(): String = "de.talnolor.ticketing.web.HELP"

    override suspend fun getValue(context: Context, parameters: Bundle?): ScreenFragment {
        // An unset setting falls back to an empty string, which is still handed to
        // UrlParamBuilder.
        val url = UrlParamBuilder.build(context, AppSettings.instance.getString("URL_SUPPORT", ""))
        val fragmentArguments = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            putString("de.talnolor.framework.WebViewScreen.TITLE", context.getString(R.string.haf_xbook_support))
        }

        return WebViewFragment().apply {
            arguments = fragmentArguments
        }
    }
}
