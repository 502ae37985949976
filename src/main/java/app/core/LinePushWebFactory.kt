package app.core

import android.os.Bundle

/**
 * The "on time" web page when line push is on (ENABLE_LINE_PUSH): the page under the menu's title.
 * [extraArguments] are added to the screen's arguments; the menu passes none.
 */
object LinePushWebFactory {
    @JvmStatic
    fun create(url: String, title: String, extraArguments: Bundle?): MenuActionFragment? {
        val arguments = Bundle()
        arguments.putString("de.talnolor.framework.WebViewScreen.URL", url)
        arguments.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
        extraArguments?.let { arguments.putAll(it) }
        return WebViewFragment().apply { this.arguments = arguments }
    }
}
