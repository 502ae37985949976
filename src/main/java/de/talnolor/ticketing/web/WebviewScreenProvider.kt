/*
 * Resolves a MenuActionFragment under KEY by building a WebViewFragment whose arguments carry the
 * URL and header map from the options bundle, copied under the framework's WebViewScreen keys.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle
import de.talnolor.proguard.Keep
import app.core.MenuActionFragment
import app.core.ValueResolver
import app.core.WebViewFragment

@Keep
class WebviewScreenProvider : ValueResolver<MenuActionFragment> {

    override fun getKey(): String = KEY

    private val urlKey = "de.talnolor.app.URL"
    private val headersKey = "de.talnolor.app.HEADERS"

    override suspend fun getValue(context: Context?, options: Bundle?): MenuActionFragment {
        // A missing options bundle or URL yields an empty string, not null.
        val url = options?.getString(urlKey) ?: ""
        val bundle = Bundle()
        bundle.putString("de.talnolor.framework.WebViewScreen.URL", url)
        // The headers are passed on only if they cast to a HashMap of strings; any other value, or
        // none, stores null.
        bundle.putSerializable("de.talnolor.framework.WebViewScreen.HEADERS", options?.getSerializable(headersKey) as? HashMap<String, String>)
        return WebViewFragment().apply { arguments = bundle }
    }

    companion object {
        const val KEY = "de.talnolor.app.WEBVIEW"
    }
}
