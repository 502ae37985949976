/*
 * Builds menu entries that show a web page in a WebViewFragment. The URL comes from a settings key
 * or a string resource. makeUrl resolves it and substitutes system parameters. createScreen
 * resolves the URL, lets the overridable configure hook fill the builder's bundle, and hands that
 * bundle to a new fragment as its arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.UrlUtils
import app.core.AppSettings
import app.core.MenuActionFragment
import app.core.WebViewFragment

abstract class WebPage constructor(
    tag: String,
    val urlKey: String?,
    @StringRes val urlRes: Int,
    @StringRes title: Int,
    @DrawableRes icon: Int,
    key: String?
) : StackNavigationAction(tag, title, icon, key), MoreScreenAction {

    /**
     * URL taken only from a string resource; the default tag embeds the resource id, so id 42
     * gives the tag "webview_42".
     */
    constructor(
        @StringRes url: Int,
        @StringRes title: Int,
        @DrawableRes icon: Int = 0,
        key: String? = null,
        tag: String = "webview_$url"
    ) : this(tag, null, url, title, icon, key)

    /**
     * URL taken from a settings key, with urlRes 0; a null key still yields the tag
     * "webview_null".
     */
    constructor(
        urlKey: String?,
        @StringRes title: Int,
        @DrawableRes icon: Int = 0,
        key: String? = null,
        tag: String = "webview_$urlKey"
    ) : this(tag, urlKey, 0, title, icon, key)

    /**
     * createScreen ignores the returned builder and reads builder.bundle, so overrides must change
     * the passed builder's bundle rather than return a different one.
     */
    open fun configure(builder: WebViewFragment.Builder, url: String, title: String): WebViewFragment.Builder {
        builder.bundle.putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
        builder.bundle.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
        builder.bundle.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
        builder.bundle.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
        return builder
    }

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        val url = makeUrl(activity, urlKey, urlRes)
        val builder = WebViewFragment.Builder(url)
        configure(builder, url, activity.getString(title))
        val fragment = WebViewFragment()
        fragment.arguments = builder.bundle
        return fragment
    }

}

// The configured URL for the key wins over the string resource
internal fun makeUrl(context: Context, urlKey: String?, urlRes: Int): String {
    // Throws IllegalArgumentException when neither the key's setting nor the resource yields a
    // string.
    val url = urlKey?.let { AppSettings.instance.getString(it) }
            ?: TalnolorTextUtils.getStringOrNull(context, urlRes)
            ?: throw IllegalArgumentException("URL not defined: key '$urlKey', resId $urlRes")
    return UrlUtils.replaceSystemParams(context, url)
}
